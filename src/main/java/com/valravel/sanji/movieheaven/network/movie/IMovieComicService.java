/*
 * Retrofit service for the comic list pages: each call returns the raw page body as an Observable,
 * left unparsed for the presenter's parser to read.
 */
package com.valravel.sanji.movieheaven.network.movie;

import android.support.annotation.IntRange;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Comic lists, one fixed list id per category; the page index fills the last URL segment and
 * starts at 1.
 */
public interface IMovieComicService {
    /**
     * getComic(3) requests /html/dongman/list_16_3.html.
     */
    @GET("/html/dongman/list_16_{index}.html")
    Observable<ResponseBody> getComic(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/dongman/new/list_17_{index}.html")
    Observable<ResponseBody> getNewComic(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/dongman/ss/list_18_{index}.html")
    Observable<ResponseBody> getSSComic(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/dongman/hzw/list_19_{index}.html")
    Observable<ResponseBody> getHZWComic(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/dongman/hy/list_20_{index}.html")
    Observable<ResponseBody> getHYComic(@Path("index") @IntRange(from = 1) int index);
}
