/*
 * Presenter contract for live index paging: view lifecycle hooks plus getIndexData(pageNo,
 * pageSize).
 */
package com.valravel.sanji.movieheaven.presenter.live.interfaces;

public interface ILiveIndexPresenter {
    void onCreateView();
    void onDestroyView();
    void getIndexData(int pageNo, int pageSize);
}
