/*
 * Callback contract for the live index, delivering a list of entries or the failure throwable.
 */
package com.valravel.sanji.movieheaven.view.live;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import java.util.List;

/**
 * 首页view
 */

public interface ILiveIndexView {

    void getDataResponse(List<LiveIndexEntity> list);

    void getDataFailure(Throwable throwable);
}
