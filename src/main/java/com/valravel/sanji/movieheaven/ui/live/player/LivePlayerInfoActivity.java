/*
 * Shows the player screen for one live item: it reads the item passed in the intent, asks the
 * presenter for its player info by movie id, and fills the video player once the answer comes back
 * through getDataResponse. Only the first video in the answer is used, for the stream address, the
 * title and, with the item's image, the cover. A failed request shows the error and closes the
 * screen. Playback is released when the screen pauses, and the back key goes to the player first.
 */
package com.valravel.sanji.movieheaven.ui.live.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaeger.library.StatusBarUtil;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.entity.live.LivePlayerInfoEntity;
import com.valravel.sanji.movieheaven.presenter.live.impl.LivePlayerInfoPresenterImpl;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILivePlayerInfoPresenter;
import com.valravel.sanji.movieheaven.ui.BaseActivity;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexPlayerInfoView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class LivePlayerInfoActivity extends BaseActivity implements ILiveIndexPlayerInfoView {
    private LiveIndexEntity data;
    private ILivePlayerInfoPresenter presenter;
    /**
     * Kept from the last response so test02 can read the stream address later.
     */
    private LivePlayerInfoEntity.BodyBean infoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its answers come back through
        // getDataResponse and getDataFailure.
        presenter = new LivePlayerInfoPresenterImpl(this);
        // The presenter's onCreate runs before any request is made, and onDestroy below closes the
        // same pair.
        presenter.onCreate();
        // The caller must put a LiveIndexEntity under "data"; its movie id is sent to the
        // presenter as a string.
        data = (LiveIndexEntity) getIntent().getSerializableExtra("data");
        //获取播放页面信息（这里为拿到播放地址）
        presenter.getPlayerInfoData(String.valueOf(data.getMovieId()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer when the screen leaves the foreground, so playback does not
        // go on behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        // 112 is the status bar alpha handed to StatusBarUtil, on its 0 to 255 scale.
        StatusBarUtil.setTranslucent(this, 112);
    }

    /**
     * 对数据视频数据的处理
     *
     * @param infoEntity
     */
    @Override
    public void getDataResponse(LivePlayerInfoEntity.BodyBean infoEntity) {
        this.infoEntity = infoEntity;
        //获取视频播放地址
        String url = infoEntity.getVideos().get(0).getPlayerUrl();
        //获取视频名称
        String name = infoEntity.getVideos().get(0).getVideoName();
        //获取封面
        String img = infoEntity.getImg();
        // The view is looked up here rather than bound, and setUp gives it the address, the normal
        // screen layout and the title shown on the player.
        JCVideoPlayerStandard jcVideoPlayerStandard = findViewById(R.id.videoplayer);
        jcVideoPlayerStandard.setUp(url,//视频地址
                JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL,//普通播放模式
                name);
        // The application context keeps the image load from being tied to this activity; RESULT
        // caches the decoded, resized image, and the placeholder shows until it arrives.
        Glide.with(getApplicationContext())
                .load(img)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.ic_movie_pay_area_limit)
                .into(jcVideoPlayerStandard.thumbImageView);

    }

    @Override
    public void onBackPressedSupport() {
        // backPress returns true when the player used the key itself, and then the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void getDataFailure(Throwable e) {
        // Nothing can be played without the answer, so the message is shown and the screen is
        // closed.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 测试用推送给第三方播放器
     *
     * @param view
     */
    public void test02(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(infoEntity.getVideos().get(0).getPlayerUrl());
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }
}
