/*
 * Search presenter contract: getSearch takes a keyword and a page number annotated as at least 1.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

import android.support.annotation.IntRange;

import retrofit2.http.Query;

public interface IMovieSearchPresenter {
    void onCreate();
    void onDestroy();
    void getSearch(@Query("keyword") String keyword, @Query("PageNo") @IntRange(from = 1) int pageNo);
}
