/*
 * Stand-in for BigImageView (com.github.piasy:BigImageViewer), written for this project with only
 * the member it calls; the image is loaded by the project's Glide 3 and shown whole.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BigImageView extends FrameLayout {

    private final ImageView imageView;

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(Uri uri) {
        Glide.with(getContext()).load(uri).into(imageView);
    }
}
