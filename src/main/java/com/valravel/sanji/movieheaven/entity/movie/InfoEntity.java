/*
 * Mutable holder for everything read from one detail page: text fields for the catalogue data,
 * lists for directors, screenwriters, lead players and download addresses, plus cover and preview
 * image addresses. The info presenter's parser builds it on the IO scheduler, and the detail
 * screens then read it through the static entity field in MyApp, so one instance is shared by
 * every reader.
 */
package com.valravel.sanji.movieheaven.entity.movie;

import java.util.ArrayList;

/**
 * 详情页解析结果
 */
public class InfoEntity {
    /**
     * Every field starts as null, and one that the parser never sets stays null, so views must
     * check before showing it.
     */
    private String title;
    private String name;
    private String translationName;
    /**
     * years, imdb, videoSize, fileSize, playtime and episodeNumber are all kept as the text read
     * from the page; nothing here parses or checks them, so callers must not assume a number
     * format.
     */
    private String years;
    private String country;
    private String category;
    private String language;
    private String subtitle;
    private String imdb;
    private String fileFormat;
    private String videoSize;
    private String fileSize;
    private String showTime;
    /**
     * The list fields hold whatever ArrayList the setter received, not a copy, and the getters
     * return that same list; a change made through one reference is seen by every holder,
     * including MyApp.entity.
     */
    private ArrayList<String> directors;
    private ArrayList<String> screenWriters;
    private ArrayList<String> leadingPlayers;
    private String description;
    private String playtime;
    private String episodeNumber;
    private String source;
    private String jieDang;
    private String publishTime;
    /**
     * coverUrl and previewImage are plain strings; nothing here checks that they are absolute or
     * well formed.
     */
    private String coverUrl;
    private String previewImage;
    /**
     * Nothing in this class ties the sizes of downloadUrls and downloadNames together; code
     * pairing them by index must bound the loop by the smaller size.
     */
    private ArrayList<String> downloadUrls;
    private ArrayList<String> downloadNames;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTranslationName() {
        return translationName;
    }

    public void setTranslationName(String translationName) {
        this.translationName = translationName;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImdb() {
        return imdb;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public ArrayList<String> getDirectors() {
        return directors;
    }

    /**
     * Passing null clears the list, and getDirectors then returns null rather than an empty list.
     */
    public void setDirectors(ArrayList<String> directors) {
        this.directors = directors;
    }

    public ArrayList<String> getScreenWriters() {
        return screenWriters;
    }

    public void setScreenWriters(ArrayList<String> screenWriters) {
        this.screenWriters = screenWriters;
    }

    public ArrayList<String> getLeadingPlayers() {
        return leadingPlayers;
    }

    public void setLeadingPlayers(ArrayList<String> leadingPlayers) {
        this.leadingPlayers = leadingPlayers;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getJieDang() {
        return jieDang;
    }

    public void setJieDang(String jieDang) {
        this.jieDang = jieDang;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public ArrayList<String> getDownloadUrls() {
        return downloadUrls;
    }

    /**
     * Stores the caller's list itself; adding to it later also changes what getDownloadUrls
     * returns.
     */
    public void setDownloadUrls(ArrayList<String> downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    public ArrayList<String> getDownloadNames() {
        return downloadNames;
    }

    public void setDownloadNames(ArrayList<String> downloadNames) {
        this.downloadNames = downloadNames;
    }
}
