package com.valravel.sanji.movieheaven.presenter.live.interfaces;

/**
 * Player info presenter. getPlayerInfoData takes one video id, between the onCreate and onDestroy
 * hooks.
 */
public interface ILivePlayerInfoPresenter {
    void onCreate();
    void onDestroy();
    void getPlayerInfoData(String videoId);
}
