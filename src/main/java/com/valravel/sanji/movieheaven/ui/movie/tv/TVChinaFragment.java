/*
 * Fills one tab of the TV pager with the list from getChineseTv, page by page, on top of
 * BaseDataBind. The presenter made in initialPresenter, with this fragment as its view, serves the
 * other three hooks, so it has to exist before they run. setData sends the inherited page number.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieTVPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class TVChinaFragment extends BaseDataBind {

    private static TVChinaFragment fragment;
    private MovieTVPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The first call builds the instance and stores it statically, so every caller shares one
     * fragment.
     */
    public static TVChinaFragment getIntance(){
        if (fragment == null) {
            fragment = new TVChinaFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        presenter.getChineseTv(page);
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
