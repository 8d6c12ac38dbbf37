package com.valravel.sanji.movieheaven.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Shared by the presenters that load a page and parse it: the body is read and parsed on the IO
 * scheduler by the presenter's parser, and the result or the failure reaches the view on the main
 * thread. The view is also held weakly between the presenter's create and destroy calls.
 */
public abstract class PageLoader<T> {

    private Reference<Object> reference;
    private Disposable disposable;

    protected abstract T parse(ResponseBody body) throws Exception;

    protected abstract void onLoaded(T result);

    protected abstract void onFailure(Throwable e);

    protected void keepView(Object view) {
        reference = new WeakReference<>(view);
    }

    protected void releaseView() {
        // A request still running is dropped, so its answer never reaches a view that is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }

    protected void load(Observable<ResponseBody> page) {
        page.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody responseBody) throws Exception {
                        return parse(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(T result) {
                        onLoaded(result);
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
