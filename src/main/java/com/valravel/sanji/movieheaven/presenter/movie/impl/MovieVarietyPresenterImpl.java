/*
 * Variety presenter: each of the five getters passes a page number to the matching variety model
 * method and gives the Observable to PageLoader.load; MovieListPresenter parses the page and
 * passes the rows or the error to the view.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.impl.MovieVarietyModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieVarietyModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieVarietyPresenter;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

public class MovieVarietyPresenterImpl extends MovieListPresenter implements IMovieVarietyPresenter {
    private IMovieVarietyModle modle;

    public MovieVarietyPresenterImpl(IMovieView view) {
        super(view);
        // One model per presenter; onCreate and onDestroy, which keep the view and dispose a
        // running load, come from MovieListPresenter.
        modle = new MovieVarietyModleImpl();
    }


    @Override
    public void getHKTVariety(int pageNo) {
        load(modle.getHKTVariety(pageNo));
    }

    @Override
    public void getChineseVariety(int pageNo) {
        load(modle.getChineseVariety(pageNo));
    }

    @Override
    public void getOtherVariety(int pageNo) {
        load(modle.getOtherVariety(pageNo));
    }

    @Override
    public void getNewestChineseVariety(int pageNo) {
        load(modle.getNewestChineseVariety(pageNo));
    }

    @Override
    public void getOldChineseVariety(int pageNo) {
        load(modle.getOldChineseVariety(pageNo));
    }
}
