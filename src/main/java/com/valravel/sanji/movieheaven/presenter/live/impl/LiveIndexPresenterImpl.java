/*
 * Presents the live home list: getIndexData fetches a page of topics through the live model,
 * PageLoader parses the body on the IO scheduler into heading and item rows, and the rows or the
 * error go to the view on the main thread.
 */
package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.modle.live.impl.LiveIndexModle;
import com.valravel.sanji.movieheaven.modle.live.interfaces.ILiveIndexModle;
import com.valravel.sanji.movieheaven.presenter.PageLoader;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILiveIndexPresenter;
import com.valravel.sanji.movieheaven.utils.DataBeanToJsonUtil;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexView;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads a page of live topics, each title followed by its items.
 */
public class LiveIndexPresenterImpl extends PageLoader<List<LiveIndexEntity>> implements ILiveIndexPresenter {

    private ILiveIndexModle modle;
    private ILiveIndexView view;

    public LiveIndexPresenterImpl(ILiveIndexView view) {
        this.view = view;
        this.modle = new LiveIndexModle();
    }

    @Override
    public void getIndexData(int pageNo, int pageSize) {
        load(modle.getLiveIndexData(pageNo, pageSize));
    }

    @Override
    protected List<LiveIndexEntity> parse(ResponseBody body) throws Exception {
        // body.string() reads the whole response as text in one go on the IO thread.
        return DataBeanToJsonUtil.getLiveHomeBeanData(body.string());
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
    public void onCreateView() {
        keepView(view);
    }

    @Override
    public void onDestroyView() {
        // Disposes a request still in flight, so neither getDataResponse nor getDataFailure
        // reaches the view after this call.
        releaseView();
    }
}
