/*
 * Callback contract for loading more live index entries, delivering either the list or the error.
 */
package com.valravel.sanji.movieheaven.view.live;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import java.util.List;

/**
 * 首页更多view
 */

public interface ILiveIndexMoreView {

    void getDataResponse(List<LiveIndexEntity> list);

    void getDataFailure(Throwable throwable);
}
