/*
 * Presents one live topic's extra items: getIndexMoreData asks the live model for the page,
 * PageLoader reads and parses the body on the IO scheduler, and the item list or the error reaches
 * the view on the main thread. onCreate and onDestroy bracket the view's life, and onDestroy
 * disposes any request still running.
 */
package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.modle.live.impl.LiveIndexModle;
import com.valravel.sanji.movieheaven.modle.live.interfaces.ILiveIndexModle;
import com.valravel.sanji.movieheaven.presenter.PageLoader;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILiveIndexMorePresenter;
import com.valravel.sanji.movieheaven.utils.DataBeanToJsonUtil;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexMoreView;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads a page of one topic's items.
 */
public class LiveIndexMorePresenterImpl extends PageLoader<List<LiveIndexEntity>> implements ILiveIndexMorePresenter {

    private ILiveIndexModle modle;
    private ILiveIndexMoreView view;

    public LiveIndexMorePresenterImpl(ILiveIndexMoreView view) {
        this.view = view;
        this.modle = new LiveIndexModle();
    }

    @Override
    public void getIndexMoreData(int pageNo, int pageSize, String topicId) {
        load(modle.getLiveIndexDataMore(pageNo, pageSize, topicId));
    }

    @Override
    protected List<LiveIndexEntity> parse(ResponseBody body) throws Exception {
        // An exception thrown here, such as a parse error, travels to onFailure instead of
        // crashing, because PageLoader runs parse inside an Rx map.
        return DataBeanToJsonUtil.getLiveHomeBeanMoreData(body.string());
    }

    @Override
    protected void onLoaded(List<LiveIndexEntity> items) {
        view.getDataResponse(items);
    }

    @Override
    protected void onFailure(Throwable e) {
        view.getDataFailure(e);
    }

    @Override
    public void onCreate() {
        keepView(view);
    }

    @Override
    public void onDestroy() {
        releaseView();
    }
}
