/*
 * Variety listing presenter contract: onCreate/onDestroy hooks plus five loaders, each fetching
 * one page given its number.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

public interface IMovieVarietyPresenter {
    void onCreate();
    void onDestroy();
    void getHKTVariety(int pageNo);
    void getChineseVariety(int pageNo);
    void getOtherVariety(int pageNo);
    void getNewestChineseVariety(int pageNo);
    void getOldChineseVariety(int pageNo);
}
