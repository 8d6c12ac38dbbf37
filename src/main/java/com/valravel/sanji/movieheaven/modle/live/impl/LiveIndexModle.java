/*
 * Implements ILiveIndexModle by forwarding each call to the live service client taken from
 * RequestManager. The index pages and the extra pages for a topic come back as raw ResponseBody
 * for the caller to parse. Player info arrives already typed as LivePlayerInfoEntity. Subscribing
 * and threading are left to the caller.
 */
package com.valravel.sanji.movieheaven.modle.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;
import com.valravel.sanji.movieheaven.modle.live.interfaces.ILiveIndexModle;
import com.valravel.sanji.movieheaven.network.RequestManager;
import com.valravel.sanji.movieheaven.network.live.ILiveService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class LiveIndexModle implements ILiveIndexModle {

    @Override
    public Observable<ResponseBody> getLiveIndexData(int page, int pageSize) {
        // The client is looked up again on each call, so this class keeps no state.
        ILiveService liveService = RequestManager.getInstance().getLiveServiceClient();
        return liveService.getIndex(page, pageSize);
    }

    @Override
    public Observable<ResponseBody> getLiveIndexDataMore(int page, int pageSize, String topicId) {
        ILiveService liveService = RequestManager.getInstance().getLiveServiceClient();
        return liveService.getIndexMore(page, pageSize, topicId);
    }

    @Override
    public Observable<LivePlayerInfoEntity> getPlayerInfo(String videoId) {
        ILiveService liveService = RequestManager.getInstance().getLiveServiceClient();
        return liveService.getPlayerInfo(videoId);
    }
}
