/*
 * Mutable holder for one row of a list page, filled field by field through its setters.
 */
package com.valravel.sanji.movieheaven.entity.movie;

/**
 * 列表项：片名、详情页地址、发布时间；第 1 页的第一项另带总页数与总记录数
 */
public class BaseInfoEntity {
    private String name;
    private String url;
    private String publishTime;
    /**
     * Both totals are ints that default to 0, so rows other than the first on page 1 report 0
     * here; read the totals only from that first row.
     */
    private int totalResult;
    private int totalPage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
