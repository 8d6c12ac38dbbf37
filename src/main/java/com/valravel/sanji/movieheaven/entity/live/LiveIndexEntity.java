/*
 * One row of the live home list, either a topic heading or an item of a topic, kept in a single
 * flat class so both kinds share one list. getItemType exposes the type field to the multi-item
 * adapter, which picks each row's layout from it, and Serializable lets a row travel whole inside
 * an Intent or Bundle.
 */
package com.valravel.sanji.movieheaven.entity.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 直播首页的一项：type 0 为专题标题，1 为专题中的内容
 */
public class LiveIndexEntity implements Serializable, MultiItemEntity {
    private String titleName;
    private String titleId;
    /**
     * Defaults to 0 when never set, so by the rule above such a row is shown as a topic heading.
     */
    private int type;
    /**
     * score, index, movieId and id are primitives, so a value never set reads as 0 rather than
     * null, while the String fields start as null.
     */
    private double score;
    private String doubanId;
    private String topicId;
    private String img;
    private String name;
    private int index;
    private String pid;
    private int movieId;
    private int id;

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getDoubanId() {
        return doubanId;
    }

    public void setDoubanId(String doubanId) {
        this.doubanId = doubanId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
