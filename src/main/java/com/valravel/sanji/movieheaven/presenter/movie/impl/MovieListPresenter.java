package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.utils.SearchHtmlAsListUtil;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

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
 * Shared by the four category presenters: a list page's body is read and parsed on the IO
 * scheduler, and the rows or the failure reach the view on the main thread.
 */
abstract class MovieListPresenter {
    private Reference<IMovieView> reference;
    private IMovieView view;
    private Disposable disposable;

    MovieListPresenter(IMovieView view) {
        this.view = view;
    }

    public void onCreate() {
        reference = new WeakReference<>(view);
    }

    public void onDestroy() {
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
                .map(new Function<ResponseBody, List<BaseInfoEntity>>() {
                    @Override
                    public List<BaseInfoEntity> apply(ResponseBody responseBody) throws Exception {
                        return SearchHtmlAsListUtil.indexAsListBean(responseBody.bytes());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BaseInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<BaseInfoEntity> list) {
                        view.getDataResponse(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getDataFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
