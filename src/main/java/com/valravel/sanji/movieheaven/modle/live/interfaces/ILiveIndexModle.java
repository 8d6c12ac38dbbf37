/*
 * Contract for fetching live index pages, the extra pages for a topic and a video's player info.
 */
package com.valravel.sanji.movieheaven.modle.live.interfaces;

import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ILiveIndexModle {

    Observable<ResponseBody> getLiveIndexData(int page, int pageSize);

    Observable<ResponseBody> getLiveIndexDataMore(int page, int pageSize, String topicId);

    Observable<LivePlayerInfoEntity> getPlayerInfo(String videoId);

}
