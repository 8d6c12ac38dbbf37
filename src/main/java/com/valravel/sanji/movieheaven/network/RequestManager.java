/*
 * Builds Retrofit service proxies for the app's movie, search and live endpoints, all sharing one
 * OkHttpClient and thus its connection pool and timeouts. Callers reach it through getInstance and
 * then ask for the service they need. Each getter builds a fresh Retrofit on every call, so
 * proxies are not cached. Every client uses the RxJava2 call adapter so service methods return
 * Observables. Only the live client registers a Gson converter; the other services declare only
 * ResponseBody returns, which Retrofit hands back unparsed without any converter.
 */
package com.valravel.sanji.movieheaven.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.network.live.ILiveService;
import com.valravel.sanji.movieheaven.network.movie.IMovieComicService;
import com.valravel.sanji.movieheaven.network.movie.IMovieSearchInfoService;
import com.valravel.sanji.movieheaven.network.movie.IMovieService;
import com.valravel.sanji.movieheaven.network.movie.IMovieTVService;
import com.valravel.sanji.movieheaven.network.movie.IMovieVarietyService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {


    /**
     * Lazily created by getInstance; null until the first call.
     */
    private static RequestManager requestManager;

    /**
     * Built once when the class loads; the Contants timeout values are read as seconds. Sharing it
     * keeps one connection pool across all the Retrofit instances made below.
     */
    private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .readTimeout(Contants.READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(Contants.WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(Contants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .build();

    public static RequestManager getInstance() {
        /*
         * 单例模式 synchronized 仅在第一次使用时阻塞，实例化成功后就不再阻塞。
         * */
        if (requestManager == null) {
            // The outer check skips locking once the instance exists; the inner one stops two
            // threads that both saw null from creating two instances.
            synchronized (RequestManager.class) {
                if (requestManager == null) {
                    requestManager = new RequestManager();
                }
            }
        }
        return requestManager;
    }

    /**
     * Binds IMovieSearchInfoService to the dytt8 host, so getInfo paths resolve there; a getSearch
     * call through this proxy would also go to that host, not the search host.
     */
    public IMovieSearchInfoService getInfoRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_DYTT8)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieSearchInfoService.class);
    }

    /**
     * Binds the same interface as getInfoRetrofitClient but to the search host, so only the host
     * differs between the two proxies.
     */
    public IMovieSearchInfoService getSearchRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_SEARCH)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieSearchInfoService.class);
    }


    /**
     * Movie lists are requested from the dytt8 host.
     */
    public IMovieService getMovieRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_DYTT8)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieService.class);
    }

    public IMovieTVService getTvRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_DYTT8)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieTVService.class);
    }

    public IMovieVarietyService getVarietyRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_DYTT8)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieVarietyService.class);
    }

    public IMovieComicService getComicRetrofitClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_DYTT8)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(IMovieComicService.class);
    }

    /**
     * The Gson converter is needed here because getPlayerInfo returns LivePlayerInfoEntity;
     * without it Retrofit would fail to create that method's call.
     */
    public ILiveService getLiveServiceClient() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.BASE_URL_LIVE)               //设置网络请求baseurl
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjavaCallAdapter
                .build();

        //创建网络请求接口实例
        //返回对应的实例
        return retrofit.create(ILiveService.class);

    }
}
