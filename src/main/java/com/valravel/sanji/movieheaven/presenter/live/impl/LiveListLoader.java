package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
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
 * presenter's parser, and the items or the failure reach the view on the main thread. The view is
 * also held weakly between the presenter's create and destroy calls.
 */
abstract class LiveListLoader {

    private Reference<Object> reference;
    private Disposable disposable;

    abstract List<LiveIndexEntity> parse(String json) throws Exception;

    abstract void onItems(List<LiveIndexEntity> items);

    abstract void onFailure(Throwable e);

    void keepView(Object view) {
        reference = new WeakReference<>(view);
    }

    void releaseView() {
        // A request still running is dropped, so its answer never reaches a view that is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }

    void load(Observable<ResponseBody> page) {
        page.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, List<LiveIndexEntity>>() {
                    @Override
                    public List<LiveIndexEntity> apply(ResponseBody responseBody) throws Exception {
                        return parse(responseBody.string());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LiveIndexEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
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
