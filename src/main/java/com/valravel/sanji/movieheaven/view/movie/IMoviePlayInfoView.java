/*
 * Callback contract for movie play info, receiving one InfoEntity or a failure throwable.
 */
package com.valravel.sanji.movieheaven.view.movie;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;

public interface IMoviePlayInfoView {

    void getDataResponse(InfoEntity data);

    void getDataFailure(Throwable throwable);
}
