/*
 * A RatingBar built from layout attributes whose setStarMark passes a mark straight to setRating.
 */
package com.valravel.sanji.movieheaven.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星星，满分 5 星
 */
public class StarBar extends RatingBar {

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
