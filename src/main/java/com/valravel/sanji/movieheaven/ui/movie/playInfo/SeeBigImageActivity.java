/*
 * Shows one image full screen in a BigImageView, loaded from the image extra, and closes when the
 * image is tapped.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.jaeger.library.StatusBarUtil;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.ui.BaseActivity;

/**
 * 查看大图
 */

public class SeeBigImageActivity extends BaseActivity {


    @BindView(R.id.mBigImage)
    BigImageView mBigImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_big_image);
        ButterKnife.bind(this);

        String image = getIntent().getStringExtra("image");
        // The extra is parsed as a Uri; both callers in this package pass a cover or preview
        // address here.
        mBigImage.showImage(Uri.parse(image));

        mBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the page that opened the viewer.
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this,112);
    }


}
