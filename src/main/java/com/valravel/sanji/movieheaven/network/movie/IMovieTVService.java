/*
 * Retrofit service for the TV list pages, each returning the raw page body as an Observable. The
 * leading slash makes each path resolve against the host of the base URL, replacing any path it
 * carries.
 */
package com.valravel.sanji.movieheaven.network.movie;

import android.support.annotation.IntRange;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * TV lists, one fixed list id per region; the page index fills the last URL segment and starts
 * at 1.
 */
public interface IMovieTVService {
    @GET("/html/tv/hytv/list_71_{index}.html")
    Observable<ResponseBody> getChineseTv(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/tv/rihantv/list_8_{index}.html")
    Observable<ResponseBody> getJapanSouthKoreaTV(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/tv/oumeitv/list_9_{index}.html")
    Observable<ResponseBody> getEuropeAmericaTV(@Path("index") @IntRange(from = 1) int index);

    @GET("/html/tv/hepai/list_72_{index}.html")
    Observable<ResponseBody> getChineseDomesticTv(@Path("index") @IntRange(from = 1) int index);

    /**
     * getHKTTv(2) requests /html/tv/gangtai/list_73_2.html; an index below 1 is flagged only by
     * lint.
     */
    @GET("/html/tv/gangtai/list_73_{index}.html")
    Observable<ResponseBody> getHKTTv(@Path("index") @IntRange(from = 1) int index);
}
