/*
 * Turns the live-index JSON response into a flat list of LiveIndexEntity rows. getLiveHomeBeanData
 * walks each element of the top-level "body" array and emits one title row typed
 * LIVE_TOP_LIST_TITLE, followed by one content row typed LIVE_TOP_LIST_CONTENT for each entry of
 * that element's "subjects" array, so rows stay grouped under their title in input order.
 * getLiveHomeBeanMoreData reads "body" as a flat array of content entries and emits only content
 * rows. The two methods share no state. Both use org.json getters, which throw JSONException when
 * a key is absent, so one malformed entry aborts the whole parse.
 */
package com.valravel.sanji.movieheaven.utils;

import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：包装json数据类
 */

public class DataBeanToJsonUtil {

    /**
     * 将json格式数据封装成LiveIndexEntity列表（标题项与内容项交替）
     */
    public static List<LiveIndexEntity> getLiveHomeBeanData(String jsonString) throws JSONException {
        // Example: a body of [{name A, subjects [s1, s2]}, {name B, subjects []}] yields the rows
        // A-title, s1, s2, B-title. An empty body gives an empty list.
        List<LiveIndexEntity> result = new ArrayList<>();
        JSONObject jsonObjectAll = new JSONObject(jsonString);
        JSONArray jsonArrayTitle = jsonObjectAll.getJSONArray("body");
        for (int i = 0; i < jsonArrayTitle.length(); i++) {
            JSONObject jsonObjectTitle = jsonArrayTitle.getJSONObject(i);
            LiveIndexEntity titleBean = new LiveIndexEntity();
            titleBean.setTitleName(jsonObjectTitle.getString("name"));
            titleBean.setTitleId(jsonObjectTitle.getString("id"));
            // 0: 标题项
            titleBean.setType(Contants.LIVE_TOP_LIST_TITLE);
            result.add(titleBean);

            JSONArray jsonArraySubJects = jsonObjectTitle.getJSONArray("subjects");
            for (int j = 0; j < jsonArraySubJects.length(); j++) {
                JSONObject jsonObjectContent = jsonArraySubJects.getJSONObject(j);
                LiveIndexEntity contentBean = new LiveIndexEntity();
                // 1: 内容项
                contentBean.setType(Contants.LIVE_TOP_LIST_CONTENT);
                // Each content field is required: a missing key throws, and the rows built so far
                // are discarded with the list.
                contentBean.setScore(jsonObjectContent.getDouble("score"));
                contentBean.setDoubanId(jsonObjectContent.getString("doubanId"));
                contentBean.setTopicId(jsonObjectContent.getString("topicId"));
                contentBean.setImg(jsonObjectContent.getString("img"));
                contentBean.setName(jsonObjectContent.getString("name"));
                contentBean.setIndex(jsonObjectContent.getInt("index"));
                contentBean.setPid(jsonObjectContent.getString("pid"));
                contentBean.setMovieId(jsonObjectContent.getInt("movieId"));
                contentBean.setId(jsonObjectContent.getInt("id"));
                result.add(contentBean);
            }
        }
        return result;
    }

    /**
     * 将json格式数据封装成LiveIndexEntity列表（仅内容项）
     */
    public static List<LiveIndexEntity> getLiveHomeBeanMoreData(String jsonString) throws JSONException {
        List<LiveIndexEntity> result = new ArrayList<>();
        JSONObject jsonObjectAll = new JSONObject(jsonString);
        // Here "body" holds content entries directly, with no title or subjects level, so the
        // result contains content rows only.
        JSONArray jsonArrayTitle = jsonObjectAll.getJSONArray("body");
        for (int i = 0; i < jsonArrayTitle.length(); i++) {
            JSONObject jsonObjectContent = jsonArrayTitle.getJSONObject(i);
            LiveIndexEntity contentBean = new LiveIndexEntity();
            // 1: 内容项
            contentBean.setType(Contants.LIVE_TOP_LIST_CONTENT);
            contentBean.setScore(jsonObjectContent.getDouble("score"));
            contentBean.setDoubanId(jsonObjectContent.getString("doubanId"));
            contentBean.setTopicId(jsonObjectContent.getString("topicId"));
            contentBean.setImg(jsonObjectContent.getString("img"));
            contentBean.setName(jsonObjectContent.getString("name"));
            contentBean.setIndex(jsonObjectContent.getInt("index"));
            contentBean.setPid(jsonObjectContent.getString("pid"));
            contentBean.setMovieId(jsonObjectContent.getInt("movieId"));
            contentBean.setId(jsonObjectContent.getInt("id"));
            result.add(contentBean);
        }
        return result;
    }
}
