/*
 * Declares the paged TV series list fetches a model exposes, each taking a page number and
 * emitting the raw response body.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IMovieTVModle {
    Observable<ResponseBody> getChineseDomesticTvData(int page);

    Observable<ResponseBody> getHKTTvData(int page);

    Observable<ResponseBody> getEuropeAmericaTVData(int page);

    Observable<ResponseBody> getJapanSouthKoreaTVData(int page);

    Observable<ResponseBody> getChineseTvData(int page);

}
