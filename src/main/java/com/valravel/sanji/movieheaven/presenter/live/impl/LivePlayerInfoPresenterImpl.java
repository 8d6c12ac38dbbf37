/*
 * Fetches player info for a video off the main thread and passes the result to a view held through
 * a weak reference. onCreate must run before results can be delivered, since until then the
 * reference is null and every answer or error is dropped. onDestroy disposes the pending request
 * and drops the reference.
 */
package com.valravel.sanji.movieheaven.presenter.live.impl;

import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;
import com.valravel.sanji.movieheaven.modle.live.impl.LiveIndexModle;
import com.valravel.sanji.movieheaven.modle.live.interfaces.ILiveIndexModle;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILivePlayerInfoPresenter;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexPlayerInfoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class LivePlayerInfoPresenterImpl implements ILivePlayerInfoPresenter {

    private ILiveIndexModle modle;
    private ILiveIndexPlayerInfoView view;
    /**
     * Set by onCreate and cleared by onDestroy; callbacks deliver only while it is non-null.
     */
    private Reference<ILiveIndexPlayerInfoView> reference;
    /**
     * Holds the subscription of the most recent request so onDestroy can cancel it.
     */
    private Disposable disposable;

    public LivePlayerInfoPresenterImpl(ILiveIndexPlayerInfoView view) {
        this.view = view;
        this.modle = new LiveIndexModle();
    }

    @Override
    public void getPlayerInfoData(String videoId){
        // The network call runs on the io scheduler and results are observed on the Android main
        // thread, where the view's callbacks may touch the UI.
        modle.getPlayerInfo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePlayerInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(LivePlayerInfoEntity playInfo) {
                        // Only the body part of the entity reaches the view, while onDestroy has not
                        // cleared the reference.
                        if (reference != null) {
                            reference.get().getDataResponse(playInfo.getBody());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors follow the same rule as results: delivered only while the
                        // reference is set.
                        if (reference != null) {
                            reference.get().getDataFailure(e);
                        }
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
