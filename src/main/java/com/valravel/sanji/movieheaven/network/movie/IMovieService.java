/*
 * Declares the movie list pages that RequestManager binds to the dytt8 host, each a numbered HTML
 * page returned as a raw body for the caller to parse.
 */
package com.valravel.sanji.movieheaven.network.movie;

import android.support.annotation.IntRange;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IMovieService {
    /**
     * index fills the page number into the file name; getNewMovie(2) requests
     * /html/gndy/dyzz/list_23_2.html. IntRange is only a lint check, not enforced at run time.
     */
    @GET("/html/gndy/dyzz/list_23_{index}.html")
    Observable<ResponseBody> getNewMovie(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/gndy/oumei/list_7_{index}.html")
    Observable<ResponseBody> getAmericaMovie(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/gndy/rihan/list_6_{index}.html")
    Observable<ResponseBody> getJapanSouthMovie(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/gndy/china/list_4_{index}.html")
    Observable<ResponseBody> getChinaMovie(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/gndy/jddy/list_63_{index}.html")
    Observable<ResponseBody> getZongheMovie(@Path("index") @IntRange(from = 1) int index);
}
