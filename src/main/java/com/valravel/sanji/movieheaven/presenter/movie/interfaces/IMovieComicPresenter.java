/*
 * Comic presenter contract: view create/destroy hooks and five loaders, each taking only a page
 * number.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

public interface IMovieComicPresenter {
    void onCreateView();

    void onDestroyView();

    void getComic(int pageNo);

    void getHYComic(int pageNo);

    void getNewComic(int pageNo);

    void getHZWComic(int pageNo);

    void getSSComic(int pageNo);
}
