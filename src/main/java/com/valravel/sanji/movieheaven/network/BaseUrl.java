package com.valravel.sanji.movieheaven.network;

/**
 * Host-only base URLs; service paths begin with '/', so they resolve against the host root.
 * Each can be set by a system property (movieheaven.url.dytt8, .live, .search).
 */
public class BaseUrl {
    public static final String BASE_URL_DYTT8 = System.getProperty("movieheaven.url.dytt8", "http://www.ygdy8.com");
    public static final String BASE_URL_LIVE = System.getProperty("movieheaven.url.live", "http://43.241.224.161");
    public static final String BASE_URL_SEARCH = System.getProperty("movieheaven.url.search", "http://s.dydytt.net");
}
