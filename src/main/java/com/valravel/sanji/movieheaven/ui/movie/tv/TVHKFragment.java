/*
 * Presents the getHKTTV list as one tab of the TV pager, paged through BaseDataBind. The
 * MovieTVPresenterImpl built in initialPresenter is shared by setData, myOnCreateView and
 * myonDestroyView, so it must be created before any of them runs. setData passes the inherited
 * page number.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieTVPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class TVHKFragment extends BaseDataBind {

    private static TVHKFragment fragment;
    private MovieTVPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * One instance is created on first use and held statically; all later calls get that same
     * fragment.
     */
    public static TVHKFragment getIntance(){
        if (fragment == null) {
            fragment = new TVHKFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        presenter.getHKTTV(page);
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
