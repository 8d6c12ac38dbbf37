/*
 * Loads the getChineseDomesticTv list into one tab of the TV pager, one page at a time, through
 * BaseDataBind. setData, myOnCreateView and myonDestroyView all call the MovieTVPresenterImpl that
 * initialPresenter creates, so initialPresenter must come first. The requested page is the
 * inherited page field.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieTVPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class TVChinaHepaiFragment extends BaseDataBind {

    private static TVChinaHepaiFragment fragment;
    private MovieTVPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Lazily builds a single instance kept in a static field and hands that same object to each
     * caller.
     */
    public static TVChinaHepaiFragment getIntance(){
        if (fragment == null) {
            fragment = new TVChinaHepaiFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        presenter.getChineseDomesticTv(page);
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
