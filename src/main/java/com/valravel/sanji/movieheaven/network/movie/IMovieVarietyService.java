/*
 * Declares the variety list pages, each a numbered HTML page returned unparsed; RequestManager
 * binds it to the dytt8 host.
 */
package com.valravel.sanji.movieheaven.network.movie;

import android.support.annotation.IntRange;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IMovieVarietyService {
    /**
     * index becomes the page number in the file name, e.g. getNewestChineseVariety(3) requests
     * /html/zongyi2013/list_99_3.html; from = 1 is a lint hint only, so 0 or negatives still build
     * a URL.
     */
    @GET("/html/zongyi2013/list_99_{index}.html")
    Observable<ResponseBody> getNewestChineseVariety(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/zongyi2013/daluzongyi/list_101_{index}.html")
    Observable<ResponseBody> getChineseVariety(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/2009zongyi/list_89_{index}.html")
    Observable<ResponseBody> getOldChineseVariety(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/zongyi2013/taiwanzongyi/list_100_{index}.html")
    Observable<ResponseBody> getHKTVariety(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/zongyi2013/qitazongyi/list_103_{index}.html")
    Observable<ResponseBody> getOtherVariety(@Path("index") @IntRange(from = 1) int index);
}
