/*
 * Shows a film's text details and preview image, taking its data from the shared MyApp.entity that
 * InfoMovieActivity fills when a detail response arrives. onCreateView binds the views, reads that
 * entity once and fills each field, and tapping the preview image opens SeeBigImageActivity with
 * the image address.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valravel.sanji.movieheaven.MyApp;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;
import com.valravel.sanji.movieheaven.ui.BaseFragment;

/**
 * 影片详细信息
 */

public class InfoContentFragment extends BaseFragment {

    @BindView(R.id.tv_jieshao)
    TextView tvjieshao;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.tv_yiming)
    TextView tvYiming;
    @BindView(R.id.tv_niandai)
    TextView tvNiandai;
    @BindView(R.id.tv_guojia)
    TextView tvGuojia;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    @BindView(R.id.tv_yuyan)
    TextView tvYuyan;
    @BindView(R.id.tv_pianchang)
    TextView tvPianchang;
    /**
     * Read once in onCreateView; the click listener below reads this field at tap time.
     */
    private InfoEntity entity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_content, container, false);
        ButterKnife.bind(this, view);
        // Copied from the static MyApp.entity, so that value must be set before this view is
        // created; if it is null, initSetData leaves every view at its layout default.
        entity = MyApp.entity;
        initSetData();
        return view;
    }
    private void initSetData() {
        if (entity != null) {
            // Each field is set only when non-null, so a missing value keeps whatever text the
            // layout already holds.
            if ( entity.getDescription() != null) tvjieshao.setText(entity.getDescription());

            if (entity.getPreviewImage() != null) {
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(entity.getPreviewImage())
                        .crossFade()
                        .into(imgInfo);

                // The listener is attached only when a preview address exists, so without one the
                // image does not react to taps.
                imgInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(),SeeBigImageActivity.class);
                        intent.putExtra("image",entity.getPreviewImage());
                        startActivity(intent);
                    }
                });
            }
            if (entity.getTranslationName() != null)  tvYiming.setText(entity.getTranslationName());
            if (entity.getYears() != null)  tvNiandai.setText(entity.getYears());
            if (entity.getCountry() != null) tvGuojia.setText(entity.getCountry());
            if (entity.getCategory() != null) tvLeibie.setText(entity.getCategory());
            if (entity.getLanguage() != null) tvYuyan.setText(entity.getLanguage());
            if (entity.getShowTime() != null) tvPianchang.setText(entity.getShowTime());
        }
    }

}
