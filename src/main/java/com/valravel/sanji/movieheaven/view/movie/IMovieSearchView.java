/*
 * Callback contract for movie search results, receiving a list of BaseInfoEntity or a failure
 * throwable.
 */
package com.valravel.sanji.movieheaven.view.movie;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;

import java.util.List;

public interface IMovieSearchView {

    void getDataResponse(List<BaseInfoEntity> data);

    void getDataFailure(Throwable throwable);
}
