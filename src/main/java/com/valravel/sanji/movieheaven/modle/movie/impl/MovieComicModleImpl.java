/*
 * Serves five paged comic listings, each forwarded to the comic service client obtained from
 * RequestManager. Every method has the same shape: it looks up the client, passes the page number
 * through unchanged and returns the service's Observable of the raw ResponseBody. Parsing,
 * subscription and threading all belong to the caller. The methods share no state, so they can be
 * called in any order.
 */
package com.valravel.sanji.movieheaven.modle.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieComicModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.movie.IMovieComicService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class MovieComicModleImpl implements IMovieComicModle {

    @Override
    public Observable<ResponseBody> getComic(int page) {
        // The page is not range-checked here, so whatever values the server accepts or rejects
        // apply as they are.
        IMovieComicService service = RequestManager.getInstance().getComicRetrofitClient();
        return service.getComic(page);
    }

    @Override
    public Observable<ResponseBody> getNewComic(int page) {
        IMovieComicService service = RequestManager.getInstance().getComicRetrofitClient();
        return service.getNewComic(page);
    }

    @Override
    public Observable<ResponseBody> getSSComic(int page) {
        IMovieComicService service = RequestManager.getInstance().getComicRetrofitClient();
        return service.getSSComic(page);
    }

    @Override
    public Observable<ResponseBody> getHZWComic(int page) {
        IMovieComicService service = RequestManager.getInstance().getComicRetrofitClient();
        return service.getHZWComic(page);
    }

    @Override
    public Observable<ResponseBody> getHYComic(int page) {
        IMovieComicService service = RequestManager.getInstance().getComicRetrofitClient();
        return service.getHYComic(page);
    }
}
