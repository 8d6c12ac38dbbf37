/*
 * Movie-category presenter: each of the five getters fetches one list by page number from its
 * model and hands the Observable to PageLoader.load, where MovieListPresenter parses the rows and
 * delivers them to the view.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.impl.MovieModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMoviePresenter;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

public class MoviePresenterImpl extends MovieListPresenter implements IMoviePresenter {
    private IMovieModle modle;

    /**
     * onCreate and onDestroy are inherited from MovieListPresenter unchanged; the model is made
     * here, one per presenter.
     */
    public MoviePresenterImpl(IMovieView view) {
        super(view);
        modle = new MovieModleImpl();
    }


    @Override
    public void getNewData(int pageNo) {
        load(modle.getNewData(pageNo));
    }

    @Override
    public void getChinaData(int pageNo) {
        load(modle.getChinaData(pageNo));
    }

    @Override
    public void getAmericaData(int pageNo) {
        load(modle.getAmericaData(pageNo));
    }

    @Override
    public void getJapanSoutData(int pageNo) {
        load(modle.getJapanSoutData(pageNo));
    }

    @Override
    public void getZongheData(int pageNo) {
        load(modle.getZongheData(pageNo));
    }
}
