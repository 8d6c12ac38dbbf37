/*
 * Movie listing presenter contract: onCreate/onDestroy hooks plus five loaders, each fetching one
 * page by its number.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

public interface IMoviePresenter {
    void onCreate();

    void onDestroy();

    void getNewData(int pageNo);

    void getChinaData(int pageNo);

    void getAmericaData(int pageNo);

    void getJapanSoutData(int pageNo);

    void getZongheData(int pageNo);

}
