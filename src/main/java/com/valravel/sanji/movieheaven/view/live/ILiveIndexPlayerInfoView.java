/*
 * Callback contract for live player info, delivering the response's body bean or the failure
 * throwable.
 */
package com.valravel.sanji.movieheaven.view.live;

import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;

/**
 * 播放view
 */

public interface ILiveIndexPlayerInfoView {

    void getDataResponse(LivePlayerInfoEntity.BodyBean data);

    void getDataFailure(Throwable throwable);
}
