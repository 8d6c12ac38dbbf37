/*
 * Shows the detail page for one film or series. onCreate reads the name and url extras, sets the
 * toolbar title from the name, and asks MovieInfoPresenterImpl to load the url, with this activity
 * as its view. The presenter answers through getDataResponse, which stores the InfoEntity, loads
 * the cover and publishes the entity on MyApp.entity before adding InfoFragment. It can also
 * answer through getDataFailure, which may show a toast and then closes the page. Until a response
 * arrives infoEntity is null, so the cover and the download button ignore taps. An app bar offset
 * listener swaps the title for a play button as the header collapses.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaeger.library.StatusBarUtil;
import com.valravel.sanji.movieheaven.MyApp;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.movie.CollapsingToolbarLayoutState;
import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;
import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieInfoPresenterImpl;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieInfoPresenter;
import com.valravel.sanji.movieheaven.ui.BaseActivity;
import com.valravel.sanji.movieheaven.utils.ThunderHelper;
import com.valravel.sanji.movieheaven.view.movie.IMoviePlayInfoView;

import java.util.ArrayList;

/**
 * 电影，电视剧的详情页面
 */

public class InfoMovieActivity extends BaseActivity implements IMoviePlayInfoView {


    /**
     * Created in onCreate and released in onDestroy; its results come back to this activity
     * through the IMoviePlayInfoView methods.
     */
    private IMovieInfoPresenter presenter;
    @BindView(R.id.iv_info_img)
    ImageView ivInfoImg;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_play)
    Toolbar toolbarPlay;
    @BindView(R.id.playButton)
    ButtonBarLayout playButton;
    /**
     * Starts null, so the first offset event always records a state; only the change into
     * collapsed, and the change from collapsed into intermediate, touch the views.
     */
    private CollapsingToolbarLayoutState state;
    private InfoEntity infoEntity;
    /**
     * The film name cut from the bracketed title; it stays null when the name has no bracket pair,
     * and it is reused as the toolbar title on un-collapsing and as an extra for the big-image
     * page.
     */
    private String subName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        initState();
        Intent intent = getIntent();
//        名字
        String name = intent.getStringExtra("name");
        // Takes the title between the first 《 and the last 》. For "abc《Name》xyz" this gives
        // "Name". Without a 《 followed later by a 》, subName stays null and the toolbar gets a
        // null title.
        if (name.lastIndexOf("《") != -1 && name.lastIndexOf("》") > name.indexOf("《")) {
//            截取书名号中的片名
            subName = name.substring(name.indexOf("《") + 1, name.lastIndexOf("》"));
        }
        // Needs initState to run first, since that call makes toolbarPlay the support action bar.
        getSupportActionBar().setTitle(subName);
//        地址
        String url = intent.getStringExtra("url");
        presenter = new MovieInfoPresenterImpl(this);
        // The presenter's onCreate is called before getInfo, and the url extra is passed through
        // unchanged.
        presenter.onCreate();
        presenter.getInfo(url);
    }

    @Override
    public void getDataResponse(InfoEntity infoEntity) {
        this.infoEntity = infoEntity;
        // Uses the application context, so the load is not tied to this activity's lifecycle; the
        // placeholder shows until the cover arrives, and RESULT caches the transformed image on
        // disk.
        Glide.with(getApplicationContext()).load(infoEntity.getCoverUrl())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.ic_movie_pay_area_limit)
                .into(ivInfoImg);
        // Called after infoEntity is set, because initInfoAndSay publishes that field for the
        // fragments.
        initInfoAndSay();
    }

    @Override
    public void getDataFailure(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the substring checks below
        // never throw; a message matching neither check closes the page without a toast.
        String s = String.valueOf(e.getMessage());
        if (s.indexOf("on a null object reference") != -1)
            Toast.makeText(this, R.string.network_jiexi, Toast.LENGTH_SHORT).show();
        else if (s.indexOf("No address associated with hostname") != -1)
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        finish();
    }


//    简介和下载连接
    private void initInfoAndSay() {
        InfoFragment infoFragment = new InfoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into the player_fragment container; commit only schedules the
        // transaction, so the fragment's views are created after the MyApp.entity assignment
        // below.
        transaction.add(R.id.player_fragment,infoFragment);
//        数据存到MyApp，供fragment读取
        MyApp.entity = infoEntity;
//        提交事务
        transaction.commit();
    }


    private void initState() {
//      设置toolbar样式
        setSupportActionBar(toolbarPlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
//        根据折叠状态切换播放按钮
        AppBarLayout app_bar = findViewById(R.id.app_bar);
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded; this branch only records the state and
                // leaves the title and play button as they are.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) state = CollapsingToolbarLayoutState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // The title is cleared while the play button is shown; both are undone
                        // when scrolling back into the intermediate range.
                        toolbarPlay.setTitle("");
                        playButton.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The play button is hidden only when moving from collapsed into
                        // intermediate, and the title comes back with it.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            playButton.setVisibility(View.GONE);
                            toolbarPlay.setTitle(subName);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the app bar with animation, which moves the offset listener out of the
                // collapsed state.
                app_bar.setExpanded(true);
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });


//        查看大图
        ivInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (infoEntity != null) {
                    // Passes the cover address and the film name; SeeBigImageActivity reads only
                    // the image extra.
                    Intent intent = new Intent(InfoMovieActivity.this, SeeBigImageActivity.class);
                    intent.putExtra("image", infoEntity.getCoverUrl());
                    intent.putExtra("name", subName);
                    startActivity(intent);
                }
            }
        });

//        显示下载连接
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (infoEntity != null){
                    // The names reach the dialog as an array, and the chosen index is looked up in
                    // getDownloadUrls, so both lists must stay in the same order and length.
                    ArrayList<String> downloadNames = infoEntity.getDownloadNames();
                    String[] downloadName = new String[downloadNames.size()];
                    for (int i = 0; i < downloadNames.size(); i++) {
                        downloadName[i] = downloadNames.get(i);
                    }
                    AlertDialog.Builder loadBuilder = new AlertDialog.Builder(InfoMovieActivity.this);
                    loadBuilder.setIcon(R.mipmap.app_icon);
                    loadBuilder.setTitle("选择下载连接");
                    // A checked item of -1 starts with nothing selected; one tap starts the
                    // download through ThunderHelper and closes the dialog, so no confirm button
                    // is needed.
                    loadBuilder.setSingleChoiceItems(downloadName, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ThunderHelper.getInstance(InfoMovieActivity.this).onClickDownload(coordinatorLayout,infoEntity.getDownloadUrls().get(which));
                            dialog.dismiss();
                        }
                    });
                    // With a null listener the Cancel button just dismisses the dialog.
                    loadBuilder.setNegativeButton("取消", null);
                    AlertDialog loadDialog = loadBuilder.create();
                    loadDialog.show();
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this,112);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter.onCreate call made in onCreate.
        presenter.onDestroy();
    }
}
