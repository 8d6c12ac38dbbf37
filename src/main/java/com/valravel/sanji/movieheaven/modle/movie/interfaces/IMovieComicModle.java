/*
 * Declares the comic list fetches a model exposes, each taking a page number and emitting the raw
 * response body as an Observable.
 */
package com.valravel.sanji.movieheaven.modle.movie.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IMovieComicModle {
    Observable<ResponseBody> getComic(int page);
    Observable<ResponseBody> getNewComic(int page);
    Observable<ResponseBody> getSSComic(int page);
    Observable<ResponseBody> getHZWComic(int page);
    Observable<ResponseBody> getHYComic(int page);
}
