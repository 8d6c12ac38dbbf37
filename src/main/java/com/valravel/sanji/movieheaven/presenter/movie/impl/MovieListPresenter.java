/*
 * Keeps the list view, parses each list page's bytes with SearchHtmlAsListUtil.indexAsListBean,
 * and passes the rows or the error to that view, so a subclass only chooses which Observable to
 * load.
 */
package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.presenter.PageLoader;
import com.valravel.sanji.movieheaven.utils.SearchHtmlAsListUtil;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Shared by the four category presenters: a list page's rows or its failure reach the view.
 */
abstract class MovieListPresenter extends PageLoader<List<BaseInfoEntity>> {
    private IMovieView view;

    MovieListPresenter(IMovieView view) {
        this.view = view;
    }

    /**
     * Public, so subclasses can forward their own lifecycle calls here, as the comic presenter
     * does.
     */
    public void onCreate() {
        keepView(view);
    }

    public void onDestroy() {
        releaseView();
    }

    @Override
    protected List<BaseInfoEntity> parse(ResponseBody body) throws Exception {
        // bytes() rather than string() leaves the charset to the parser.
        return SearchHtmlAsListUtil.indexAsListBean(body.bytes());
    }

    @Override
    protected void onLoaded(List<BaseInfoEntity> list) {
        view.getDataResponse(list);
    }

    @Override
    protected void onFailure(Throwable e) {
        view.getDataFailure(e);
    }
}
