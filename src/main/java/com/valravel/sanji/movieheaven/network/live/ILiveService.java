/*
 * Declares the live host's Retrofit endpoints: two paged topic listings returned as raw bodies,
 * and player info parsed into LivePlayerInfoEntity by the Gson converter that getLiveServiceClient
 * registers.
 */
package com.valravel.sanji.movieheaven.network.live;

import android.support.annotation.IntRange;

import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ILiveService {
    /**
     * topicId selects the topic whose items are paged.
     */
    @GET("/api/more_douban_topic_items")
    Observable<ResponseBody> getIndexMore(@Query("page") @IntRange(from = 1) int page, @Query("pageSize") int pageSize, @Query("id") String topicId);

    @GET("/api/more_doubantopic_list")
    Observable<ResponseBody> getIndex(@Query("page") @IntRange(from = 1) int page, @Query("pageSize") int pageSize);

    @GET("/api/video")
    Observable<LivePlayerInfoEntity> getPlayerInfo(@Query("videoId") String videoId);
}
