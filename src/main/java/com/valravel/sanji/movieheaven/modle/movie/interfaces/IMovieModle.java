/*
 * Declares the paged movie list fetches a model exposes; each takes a page number and emits the
 * unparsed response body as an Observable.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IMovieModle {

    Observable<ResponseBody> getNewData(int page);

    Observable<ResponseBody> getAmericaData(int page);

    Observable<ResponseBody> getJapanSoutData(int page);

    Observable<ResponseBody> getChinaData(int page);

    Observable<ResponseBody> getZongheData(int page);
}
