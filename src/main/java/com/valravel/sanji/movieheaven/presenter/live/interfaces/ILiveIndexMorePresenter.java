package com.valravel.sanji.movieheaven.presenter.live.interfaces;

/**
 * Live index paging presenter. pageNo, pageSize and topicId select the page to load.
 */
public interface ILiveIndexMorePresenter {
    void onCreate();
    void onDestroy();
    void getIndexMoreData(int pageNo, int pageSize, String topicId);
}
