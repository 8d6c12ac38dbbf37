/*
 * Declares the paged variety list fetches a model exposes, each taking a page number and emitting
 * the raw response body as an Observable.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IMovieVarietyModle {
    Observable<ResponseBody> getNewestChineseVariety(int page);
    Observable<ResponseBody> getChineseVariety(int page);
    Observable<ResponseBody> getOldChineseVariety(int page);
    Observable<ResponseBody> getHKTVariety(int page);
    Observable<ResponseBody> getOtherVariety(int page);

}
