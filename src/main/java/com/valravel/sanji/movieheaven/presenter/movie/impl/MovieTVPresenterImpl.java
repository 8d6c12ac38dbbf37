/*
 * TV presenter: each getter forwards a page number to the model method with the same region stem
 * and a Data suffix, and the list page it returns is parsed by MovieListPresenter and delivered to
 * the view on the main thread.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.impl.MovieTVModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieTVModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieTVPresenter;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

public class MovieTVPresenterImpl extends MovieListPresenter implements IMovieTVPresenter {
    private IMovieTVModle modle;

    public MovieTVPresenterImpl(IMovieView view) {
        super(view);
        // The lifecycle calls onCreate and onDestroy come from MovieListPresenter.
        modle = new MovieTVModleImpl();
    }


    @Override
    public void getChineseTv(int pageNo) {
        load(modle.getChineseTvData(pageNo));
    }

    @Override
    public void getChineseDomesticTv(int pageNo) {
        load(modle.getChineseDomesticTvData(pageNo));
    }

    @Override
    public void getEuropeAmericaTV(int pageNo) {
        load(modle.getEuropeAmericaTVData(pageNo));
    }

    @Override
    public void getJapanSouthKoreaTV(int pageNo) {
        load(modle.getJapanSouthKoreaTVData(pageNo));
    }

    @Override
    public void getHKTTV(int pageNo) {
        load(modle.getHKTTvData(pageNo));
    }
}
