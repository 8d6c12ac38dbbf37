/*
 * Provides five paged TV listings by delegating each call to the TV service client obtained from
 * RequestManager. The page number is forwarded unchanged, and the service's Observable of the raw
 * ResponseBody is returned as is. The class holds no fields, so the methods are independent of one
 * another and need no call order. Parsing and scheduling are the caller's job.
 */
package com.valravel.sanji.movieheaven.modle.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieTVModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieTVService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class MovieTVModleImpl implements IMovieTVModle {

    @Override
    public Observable<ResponseBody> getChineseTvData(int page) {
        // Each method fetches the client afresh and then calls the service method with the
        // matching listing name.
        IMovieTVService service = RequestManager.getInstance().getTvRetrofitClient();
        return service.getChineseTv(page);
    }

    @Override
    public Observable<ResponseBody> getJapanSouthKoreaTVData(int page) {
        IMovieTVService service = RequestManager.getInstance().getTvRetrofitClient();
        return service.getJapanSouthKoreaTV(page);
    }

    @Override
    public Observable<ResponseBody> getEuropeAmericaTVData(int page) {
        IMovieTVService service = RequestManager.getInstance().getTvRetrofitClient();
        return service.getEuropeAmericaTV(page);
    }

    @Override
    public Observable<ResponseBody> getChineseDomesticTvData(int page) {
        IMovieTVService service = RequestManager.getInstance().getTvRetrofitClient();
        return service.getChineseDomesticTv(page);
    }

    @Override
    public Observable<ResponseBody> getHKTTvData(int page) {
        IMovieTVService service = RequestManager.getInstance().getTvRetrofitClient();
        return service.getHKTTv(page);
    }

}
