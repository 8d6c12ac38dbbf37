package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.modle.live.impl.LiveIndexModle;
import com.valravel.sanji.movieheaven.modle.live.interfaces.ILiveIndexModle;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILiveIndexPresenter;
import com.valravel.sanji.movieheaven.utils.DataBeanToJsonUtil;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads a page of live topics, each title followed by its items.
 */
public class LiveIndexPresenterImpl extends LiveListLoader implements ILiveIndexPresenter {

    private ILiveIndexModle modle;
    private ILiveIndexView view;
    private Reference<ILiveIndexView> reference;

    public LiveIndexPresenterImpl(ILiveIndexView view) {
        this.view = view;
        this.modle = new LiveIndexModle();
    }

    @Override
    public void getIndexData(int currentPosition, int pageNo) {
        load(modle.getLiveIndexData(currentPosition, pageNo));
    }

    @Override
    public List<LiveIndexEntity> apply(ResponseBody responseBody) throws Exception {
        return DataBeanToJsonUtil.getLiveHomeBeanData(responseBody.string());
    }

    @Override
    void onItems(List<LiveIndexEntity> items) {
        view.getDataResponse(items);
    }

    @Override
    void onFailure(Throwable e) {
        view.getDataFailure(e);
    }

    @Override
    public void onCreateView() {
        reference = new WeakReference<>(view);
    }

    @Override
    public void onDestroyView() {
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }
}
