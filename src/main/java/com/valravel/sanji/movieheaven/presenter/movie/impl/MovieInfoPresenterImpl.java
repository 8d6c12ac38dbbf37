package com.valravel.sanji.movieheaven.presenter.movie.impl;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;
import com.valravel.sanji.movieheaven.modle.movie.impl.MovieInfoModleImpl;
import com.valravel.sanji.movieheaven.modle.movie.interfaces.IMovieInfoModle;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieInfoPresenter;
import com.valravel.sanji.movieheaven.utils.InfoHtmlAsListUtil;
import com.valravel.sanji.movieheaven.view.movie.IMoviePlayInfoView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The detail page is read and parsed on the IO scheduler; a page that does not parse reaches
 * getDataFailure like a network failure.
 */
public class MovieInfoPresenterImpl implements IMovieInfoPresenter {
    private Reference<IMoviePlayInfoView> reference;
    private IMovieInfoModle modle;
    private IMoviePlayInfoView view;
    private Disposable disposable;

    public MovieInfoPresenterImpl(IMoviePlayInfoView view) {
        this.view = view;
        modle = new MovieInfoModleImpl();
    }

    @Override
    public void getInfo(String path) {
        modle.getInfo(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InfoEntity>() {
                    @Override
                    public InfoEntity apply(ResponseBody responseBody) throws Exception {
                        return new InfoHtmlAsListUtil().infoAsListBean(responseBody.bytes());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(InfoEntity infoEntity) {
                        view.getDataResponse(infoEntity);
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
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }
}
