package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valravel.sanji.movieheaven.R;

/**
 * Looks up every annotated view by id from the inflated layout. findRequiredViewAsType throws if
 * an id is missing or the view has the wrong type, so layout and fields must match.
 */
public class InfoContentFragment_ViewBinding implements Unbinder {
  private InfoContentFragment target;

  @UiThread
  public InfoContentFragment_ViewBinding(InfoContentFragment target,
      View source) {
    this.target = target;

    target.tvjieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvjieshao'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.tvYiming = Utils.findRequiredViewAsType(source, R.id.tv_yiming, "field 'tvYiming'", TextView.class);
    target.tvNiandai = Utils.findRequiredViewAsType(source, R.id.tv_niandai, "field 'tvNiandai'", TextView.class);
    target.tvGuojia = Utils.findRequiredViewAsType(source, R.id.tv_guojia, "field 'tvGuojia'", TextView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvYuyan = Utils.findRequiredViewAsType(source, R.id.tv_yuyan, "field 'tvYuyan'", TextView.class);
    target.tvPianchang = Utils.findRequiredViewAsType(source, R.id.tv_pianchang, "field 'tvPianchang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoContentFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a repeat call fails fast. The view fields are then nulled so
    // the fragment stops holding its views.
    this.target = null;

    target.tvjieshao = null;
    target.imgInfo = null;
    target.tvYiming = null;
    target.tvNiandai = null;
    target.tvGuojia = null;
    target.tvLeibie = null;
    target.tvYuyan = null;
    target.tvPianchang = null;
  }
}
