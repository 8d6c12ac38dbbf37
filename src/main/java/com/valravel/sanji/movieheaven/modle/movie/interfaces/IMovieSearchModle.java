/*
 * Declares a paged keyword search whose query names match IMovieSearchInfoService.getSearch;
 * pageNo counts from 1.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import android.support.annotation.IntRange;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Query;

public interface IMovieSearchModle {
    Observable<ResponseBody> getSearch(@Query("keyword") String keyword, @Query("PageNo") @IntRange(from = 1) int pageNo);
}
