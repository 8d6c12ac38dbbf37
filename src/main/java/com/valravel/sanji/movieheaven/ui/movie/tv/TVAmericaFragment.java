/*
 * Shows the list from getEuropeAmericaTV page by page as one tab of the TV pager, built on
 * BaseDataBind. initialPresenter creates the MovieTVPresenterImpl that setData, myOnCreateView and
 * myonDestroyView all use, so it must run before them. setData passes the inherited page number
 * on.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieTVPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class TVAmericaFragment extends BaseDataBind {

    private static TVAmericaFragment fragment;
    private MovieTVPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Creates one shared instance on first call and keeps it in a static field; later calls return
     * that same object.
     */
    public static TVAmericaFragment getIntance(){
        if (fragment == null) {
            fragment = new TVAmericaFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        presenter.getEuropeAmericaTV(page);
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
