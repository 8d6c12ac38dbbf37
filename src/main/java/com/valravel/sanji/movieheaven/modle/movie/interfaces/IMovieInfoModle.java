/*
 * Declares fetching the page at a given path as a raw response body stream.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Path;

public interface IMovieInfoModle {
    Observable<ResponseBody> getInfo(@Path("path") String path);
}
