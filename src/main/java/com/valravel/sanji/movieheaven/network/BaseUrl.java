package com.valravel.sanji.movieheaven.network;

/**
 * Host-only base URLs; service paths begin with '/', so they resolve against the host root.
 */
public class BaseUrl {
    public static final String BASE_URL_DYTT8 = "http://www.ygdy8.com";
    public static final String BASE_URL_LIVE = "http://43.241.224.161";
    public static final String BASE_URL_SEARCH = "http://s.dydytt.net";
}
