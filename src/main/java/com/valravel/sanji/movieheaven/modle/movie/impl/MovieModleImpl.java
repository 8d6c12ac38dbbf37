/*
 * Supplies five paged movie listings, each delegating to the movie service client from
 * RequestManager and returning that service's Observable of the raw ResponseBody. Each method
 * looks the client up per call and shares no state, so the calls can happen in any order. Turning
 * the body into entries and deciding when to subscribe is up to the caller.
 */
package com.valravel.sanji.movieheaven.modle.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class MovieModleImpl implements IMovieModle {


    @Override
    public Observable<ResponseBody> getNewData(int page) {
        // The page goes to the service untouched with no bounds check; the same holds for every
        // method below.
        IMovieService movieService = RequestManager.getInstance().getMovieRetrofitClient();
        return movieService.getNewMovie(page);
    }

    @Override
    public Observable<ResponseBody> getJapanSoutData(int page) {
        IMovieService movieService = RequestManager.getInstance().getMovieRetrofitClient();
        return movieService.getJapanSouthMovie(page);
    }

    @Override
    public Observable<ResponseBody> getAmericaData(int page) {
        IMovieService movieService = RequestManager.getInstance().getMovieRetrofitClient();
        return movieService.getAmericaMovie(page);
    }

    @Override
    public Observable<ResponseBody> getChinaData(int page) {
        IMovieService movieService = RequestManager.getInstance().getMovieRetrofitClient();
        return movieService.getChinaMovie(page);
    }


    @Override
    public Observable<ResponseBody> getZongheData(int page) {
        IMovieService movieService = RequestManager.getInstance().getMovieRetrofitClient();
        return movieService.getZongheMovie(page);
    }
}
