/*
 * Info presenter contract: create/destroy hooks and one loader keyed by a Retrofit path value.
 */
package com.valravel.sanji.movieheaven.presenter.movie.interfaces;

import retrofit2.http.Path;

public interface IMovieInfoPresenter {
    void onCreate();

    void onDestroy();

    void getInfo(@Path("path") String path);
}
