/*
 * Serves the getJapanSouthKoreaTV list to one tab of the TV pager, a page at a time, via
 * BaseDataBind. initialPresenter makes the MovieTVPresenterImpl, with this fragment as its view,
 * that the other three hooks call, so it must run before them. setData uses the inherited page
 * field.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieTVPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class TVJapanSoutFragment extends BaseDataBind {

    private static TVJapanSoutFragment fragment;
    private MovieTVPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Creates the fragment on the first call, stores it in a static field and returns that same
     * instance afterwards.
     */
    public static TVJapanSoutFragment getIntance() {
        if (fragment == null) {
            fragment = new TVJapanSoutFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        presenter.getJapanSouthKoreaTV(page);
    }

    @Override
    protected void myOnCreateView() {
        presenter.onCreate();
    }

    @Override
    protected void myonDestroyView() {
        presenter.onDestroy();
    }

    @Override
    protected void initialPresenter() {
        presenter = new MovieTVPresenterImpl(this);
    }
}
