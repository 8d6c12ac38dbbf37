/*
 * TV listing presenter contract: onCreate/onDestroy hooks plus five loaders, each fetching one
 * page given its number.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

public interface IMovieTVPresenter {
    void onCreate();
    void onDestroy();

    void getChineseTv(int pageNo);

    void getChineseDomesticTv(int pageNo);

    void getEuropeAmericaTV(int pageNo);

    void getJapanSouthKoreaTV(int pageNo);

    void getHKTTV(int pageNo);
}
