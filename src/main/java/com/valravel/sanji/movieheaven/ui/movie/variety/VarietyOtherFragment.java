/*
 * Shows one paged list of variety entries as a tab of the variety pager, built on the shared
 * BaseDataBind base class. Its setData asks the presenter for the other-variety list at the
 * inherited page value.
 */
package com.valravel.sanji.movieheaven.ui.movie.variety;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieVarietyPresenterImpl;
import com.valravel.sanji.movieheaven.ui.movie.BaseDataBind;

public class VarietyOtherFragment extends BaseDataBind {

    /**
     * Cached instance that getIntance creates on its first call and returns on every later call.
     */
    private static VarietyOtherFragment fragment;
    /**
     * Assigned only in initialPresenter; the other three hooks dereference it, so initialPresenter
     * must have run first.
     */
    private MovieVarietyPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static VarietyOtherFragment getIntance() {
        if (fragment == null) {
            fragment = new VarietyOtherFragment();
        }
        return fragment;
    }

    @Override
    protected void setData() {
        // Uses the page number held by the base class.
        presenter.getOtherVariety(page);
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
        // The presenter receives this fragment as its view.
        presenter = new MovieVarietyPresenterImpl(this);
    }
}
