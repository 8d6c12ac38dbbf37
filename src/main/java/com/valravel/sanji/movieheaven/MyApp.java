/*
 * Holds process-wide static state: the application context, captured once in onCreate, and the
 * detail-page entity that screens share through a static field.
 */
package com.valravel.sanji.movieheaven;

import android.app.Application;
import android.content.Context;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;

public class MyApp extends Application {
    /**
     * 详情页数据，InfoMovieActivity 写入，详情的两个 fragment 读取
     */
    public static InfoEntity entity;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
