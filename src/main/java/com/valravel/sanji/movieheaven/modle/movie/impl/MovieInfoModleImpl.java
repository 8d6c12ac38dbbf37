/*
 * Fetches one detail page by its path and returns the raw ResponseBody, leaving parsing and
 * subscription to the caller.
 */
package com.valravel.sanji.movieheaven.modle.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieInfoModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieSearchInfoService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Path;

public class MovieInfoModleImpl implements IMovieInfoModle {


    @Override
    public Observable<ResponseBody> getInfo(@Path("path") String path) {
        //使用搜索接口IMovieSearchInfoService
        IMovieSearchInfoService infoService = RequestManager.getInstance().getInfoRetrofitClient();
        // The path is not validated here, so a null or empty value is passed straight to the
        // service.
        return infoService.getInfo(path);
    }
}
