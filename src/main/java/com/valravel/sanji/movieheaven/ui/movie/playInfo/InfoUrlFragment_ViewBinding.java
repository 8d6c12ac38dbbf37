package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valravel.sanji.movieheaven.R;

/**
 * Binds the single RecyclerView. It throws if recyclerViewUrl is absent from the layout or is not
 * a RecyclerView.
 */
public class InfoUrlFragment_ViewBinding implements Unbinder {
  private InfoUrlFragment target;

  @UiThread
  public InfoUrlFragment_ViewBinding(InfoUrlFragment target, View source) {
    this.target = target;

    target.recyclerViewUrl = Utils.findRequiredViewAsType(source, R.id.recyclerViewUrl, "field 'recyclerViewUrl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUrlFragment target = this.target;
    // Unbinding is allowed once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUrl = null;
  }
}
