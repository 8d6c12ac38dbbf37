package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Shared by the two live list presenters: the body is read and parsed on the IO scheduler by the
 * presenter's parser, and the items or the failure reach the view on the main thread.
 */
abstract class LiveListLoader implements Function<ResponseBody, List<LiveIndexEntity>> {

    abstract void onItems(List<LiveIndexEntity> items);

    abstract void onFailure(Throwable e);

    void load(Observable<ResponseBody> page) {
        page.subscribeOn(Schedulers.io())
                .map(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LiveIndexEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<LiveIndexEntity> items) {
                        onItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
