/*
 * Callback contract for movie lists, receiving BaseInfoEntity items or the throwable on failure.
 */
package com.valravel.sanji.movieheaven.view.movie;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;

import java.util.List;

/**
 * 电影view
 */

public interface IMovieView {

    void getDataResponse(List<BaseInfoEntity> data);

    void getDataFailure(Throwable throwable);
}
