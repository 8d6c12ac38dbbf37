/*
 * Comic presenter: each of its five getters takes one comic list page from the comic model and
 * passes it to PageLoader.load, and MovieListPresenter turns the page into rows for the view.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.modle.movie.impl.MovieComicModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieComicModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieComicPresenter;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

public class MovieComicPresenterImpl extends MovieListPresenter implements IMovieComicPresenter {
    private IMovieComicModle modle;

    public MovieComicPresenterImpl(IMovieView view) {
        super(view);
        modle = new MovieComicModleImpl();
    }

    @Override
    public void onCreateView() {
        // onCreateView and onDestroyView forward to the shared onCreate and onDestroy, so the view
        // is kept and a running load is disposed as in the other list presenters.
        onCreate();
    }

    @Override
    public void onDestroyView() {
        onDestroy();
    }

    @Override
    public void getComic(int pageNo) {
        load(modle.getComic(pageNo));
    }

    @Override
    public void getHYComic(int pageNo) {
        load(modle.getHYComic(pageNo));
    }

    @Override
    public void getNewComic(int pageNo) {
        load(modle.getNewComic(pageNo));
    }

    @Override
    public void getHZWComic(int pageNo) {
        load(modle.getHZWComic(pageNo));
    }

    @Override
    public void getSSComic(int pageNo) {
        load(modle.getSSComic(pageNo));
    }
}
