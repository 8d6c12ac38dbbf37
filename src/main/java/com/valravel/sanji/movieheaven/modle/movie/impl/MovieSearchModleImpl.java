/*
 * Runs a paged keyword search through the search client from RequestManager and hands back the raw
 * ResponseBody.
 */
package com.valravel.sanji.movieheaven.modle.movie.impl;

import android.support.annotation.IntRange;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieSearchModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieSearchInfoService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Query;

public class MovieSearchModleImpl implements IMovieSearchModle {

    @Override
    public Observable<ResponseBody> getSearch(@Query("keyword") String keyword, @IntRange(from = 1) @Query("PageNo") int page) {
        IMovieSearchInfoService service = RequestManager.getInstance().getSearchRetrofitClient();
        return service.getSearch(keyword, page);
    }
}
