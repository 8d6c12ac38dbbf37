/*
 * Shows one comic list page by plugging MovieComicPresenterImpl into the hooks of BaseDataBind.
 * setData requests the current page, and the two view hooks pass view creation and teardown on to
 * the presenter. ComicFragment puts this page first in its tabs.
 */
package com.valravel.sanji.movieheaven.ui.movie.comic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieComicPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class ComicNewFragment extends BaseDataBind {

    private MovieComicPresenterImpl presenter;
    /**
     * Filled on the first getIntance call; every later call returns this same object, so its
     * fields stay between views.
     */
    private static ComicNewFragment fragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static ComicNewFragment getIntance() {
        if (fragment == null) {
            fragment = new ComicNewFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {

        // Loads the page numbered by the inherited page field through getComic.
        presenter.getComic(page);
    }

    @Override
    protected void initialPresenter() {
        // The presenter gets this fragment; setData and both view hooks read this field and need
        // this method to have run first.
        presenter = new MovieComicPresenterImpl(this);
    }

    @Override
    protected void myOnCreateView() {
        presenter.onCreateView();
    }

    @Override
    protected void myonDestroyView() {
        presenter.onDestroyView();
    }
}
