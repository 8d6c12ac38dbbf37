package com.valravel.sanji.movieheaven.entity.movie;

/**
 * Three states of a collapsing toolbar: fully open, fully closed, or in between.
 */
public enum CollapsingToolbarLayoutState {

    EXPANDED,//打开
    COLLAPSED,//关闭
    INTERNEDIATE//中间

}
