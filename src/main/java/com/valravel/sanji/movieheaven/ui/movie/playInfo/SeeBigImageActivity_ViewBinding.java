package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.valravel.sanji.movieheaven.R;

public class SeeBigImageActivity_ViewBinding implements Unbinder {
  private SeeBigImageActivity target;

  /**
   * Binds against the window's decor view. setContentView must therefore run before binding, or
   * the required lookup throws.
   */
  @UiThread
  public SeeBigImageActivity_ViewBinding(SeeBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeBigImageActivity_ViewBinding(SeeBigImageActivity target, View source) {
    this.target = target;

    target.mBigImage = Utils.findRequiredViewAsType(source, R.id.mBigImage, "field 'mBigImage'", BigImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed once; clearing the target first makes a repeat call throw.
    SeeBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigImage = null;
  }
}
