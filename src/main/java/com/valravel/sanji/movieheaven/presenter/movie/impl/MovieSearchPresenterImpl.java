package com.valravel.sanji.movieheaven.presenter.movie.impl;

import android.support.annotation.IntRange;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.modle.movie.impl.MovieSearchModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieSearchModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieSearchPresenter;
import com.valravel.sanji.movieheaven.utils.SearchHtmlAsListUtil;
import com.valravel.sanji.movieheaven.view.movie.IMovieSearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Query;

/**
 * View callbacks always go through the view field, never through reference.
 */
public class MovieSearchPresenterImpl implements IMovieSearchPresenter {
    private Reference<IMovieSearchView> reference;
    private IMovieSearchModle modle;
    private IMovieSearchView view;
    private Disposable disposable;

    public MovieSearchPresenterImpl(IMovieSearchView view) {
        this.view = view;
        modle = new MovieSearchModleImpl();
    }

    @Override
    public void getSearch(@Query("keyword") String keyword, @Query("PageNo") @IntRange(from = 1) int pageNo) {
        // A new search replaces one still running, whose answer would belong to the old query.
        if (disposable != null) {
            disposable.dispose();
        }
        // The request subscribes on the IO scheduler and delivers onNext and onError on the main
        // thread, so view callbacks can update the UI.
        modle.getSearch(keyword,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        view.getDataFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body into memory. An IOException reaches the
                            // view as a failure.
                            byte[] bytes = responseBody.bytes();
                            List<BaseInfoEntity> list = SearchHtmlAsListUtil.indexAsListBean(bytes);
                            // An empty parse result is reported as a failure, so getDataResponse
                            // only ever receives a non-empty list.
                            if (list.size() != 0)
                                view.getDataResponse(list);
                            else
                                view.getDataFailure(new Throwable("没有搜到结果"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.getDataFailure(e);
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        reference = new WeakReference<>(view);
    }

    @Override
    public void onDestroy() {
        // A request still running is dropped, so its answer never reaches a view that is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        // reference exists only between onCreate and onDestroy. The null check makes
        // onDestroy a no-op if onCreate never ran or onDestroy runs twice.
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }
}
