/*
 * Declares search and page-fetch requests returning raw bodies.
 */
package com.valravel.sanji.movieheaven.network.movie;

import android.support.annotation.IntRange;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IMovieSearchInfoService {
    /**
     * encoded = true sends keyword unescaped, so callers must pass it already percent-encoded.
     */
    @GET("/plus/search.php")
    Observable<ResponseBody> getSearch(@Query(value = "keyword", encoded = true) String keyword, @Query("PageNo") @IntRange(from = 1) int pageNo);

    /**
     * encoded keeps the value's slashes unescaped, so a multi-segment path is inserted whole.
     */
    @GET("{path}")
    Observable<ResponseBody> getInfo(@Path(value = "path", encoded = true) String absoluteUrl);
}
