/*
 * Shows one movie list page by plugging MoviePresenterImpl into the hooks of BaseDataBind. setData
 * requests the current page, while the view hooks call the presenter's onCreate and onDestroy.
 * MovieFragment puts this page fourth in its tabs.
 */
package com.valravel.sanji.movieheaven.ui.movie.movie;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MoviePresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class MovieChinaFragment extends BaseDataBind {

    private MoviePresenterImpl presenter;
    /**
     * Filled on the first getIntance call; every later call returns this same object, so its
     * fields stay between views.
     */
    private static MovieChinaFragment fragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static MovieChinaFragment getIntance() {
        if (fragment == null) {
            fragment = new MovieChinaFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        // Loads the page numbered by the inherited page field through getChinaData.
        presenter.getChinaData(page);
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
        // The presenter gets this fragment; setData and both view hooks read this field and need
        // this method to have run first.
        presenter = new MoviePresenterImpl(this);
    }
}
