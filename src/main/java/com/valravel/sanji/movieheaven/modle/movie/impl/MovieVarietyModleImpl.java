package com.valravel.sanji.movieheaven.modle.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieVarietyModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieVarietyService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class MovieVarietyModleImpl implements IMovieVarietyModle {

    /**
     * Provides five paged variety listings, each a thin pass-through to the variety service client
     * from RequestManager. Each method forwards the page number unchanged and returns the
     * Observable of the raw ResponseBody without subscribing to it. No state is kept between
     * calls, so the listings can be requested in any order or at the same time. Parsing the body
     * is the caller's job.
     */
    @Override
    public Observable<ResponseBody> getNewestChineseVariety(int page) {
        // The client is obtained on every call rather than held in a field, and the same pattern
        // repeats in the methods below.
        IMovieVarietyService service = RequestManager.getInstance().getVarietyRetrofitClient();
        return service.getNewestChineseVariety(page);
    }

    @Override
    public Observable<ResponseBody> getChineseVariety(int page) {
        IMovieVarietyService service = RequestManager.getInstance().getVarietyRetrofitClient();
        return service.getChineseVariety(page);
    }

    @Override
    public Observable<ResponseBody> getHKTVariety(int page) {
        IMovieVarietyService service = RequestManager.getInstance().getVarietyRetrofitClient();
        return service.getHKTVariety(page);
    }

    @Override
    public Observable<ResponseBody> getOtherVariety(int page) {
        IMovieVarietyService service = RequestManager.getInstance().getVarietyRetrofitClient();
        return service.getOtherVariety(page);
    }

    @Override
    public Observable<ResponseBody> getOldChineseVariety(int page) {
        IMovieVarietyService service = RequestManager.getInstance().getVarietyRetrofitClient();
        return service.getOldChineseVariety(page);
    }
}
