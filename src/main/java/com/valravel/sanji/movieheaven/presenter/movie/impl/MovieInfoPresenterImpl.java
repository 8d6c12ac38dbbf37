/*
 * Loads one detail page: getInfo passes the path to the info model, parse turns the body into an
 * InfoEntity, and the result goes to the play-info view on the main thread.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;
import com.valravel.sanji.movieheaven.modle.movie.impl.MovieInfoModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieInfoModle;
import com.valravel.sanji.movieheaven.presenter.PageLoader;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieInfoPresenter;
import com.valravel.sanji.movieheaven.utils.InfoHtmlAsListUtil;
import com.valravel.sanji.movieheaven.view.movie.IMoviePlayInfoView;

import okhttp3.ResponseBody;

/**
 * The detail page is read and parsed on the IO scheduler; a page that does not parse reaches
 * getDataFailure like a network failure.
 */
public class MovieInfoPresenterImpl extends PageLoader<InfoEntity> implements IMovieInfoPresenter {
    private IMovieInfoModle modle;
    private IMoviePlayInfoView view;

    public MovieInfoPresenterImpl(IMoviePlayInfoView view) {
        this.view = view;
        modle = new MovieInfoModleImpl();
    }

    @Override
    public void getInfo(String path) {
        load(modle.getInfo(path));
    }

    @Override
    protected InfoEntity parse(ResponseBody body) throws Exception {
        // The raw bytes go to the parser so it, not OkHttp, decides the character set; a new
        // InfoHtmlAsListUtil is made for each page.
        return new InfoHtmlAsListUtil().infoAsListBean(body.bytes());
    }

    @Override
    protected void onLoaded(InfoEntity infoEntity) {
        view.getDataResponse(infoEntity);
    }

    @Override
    protected void onFailure(Throwable e) {
        view.getDataFailure(e);
    }

    @Override
    public void onCreate() {
        keepView(view);
    }

    @Override
    public void onDestroy() {
        // Disposing the request here keeps a late result from reaching a view that is already
        // destroyed.
        releaseView();
    }
}
