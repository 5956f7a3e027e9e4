/*
 * Connects a CollectDrawActivity to its layout. The constructor finds each required view under
 * source, puts five of them in the activity's fields and attaches click listeners to four. It
 * keeps those four clickable views here so that unbind can detach them later. unbind may run only
 * once, after construction, and it empties both the activity's fields and this object's view
 * fields.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;
import com.valtator.yihui.view.TouchImageView;

public class CollectDrawActivity_ViewBinding implements Unbinder {
  private CollectDrawActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners. Of these,
   * the activity receives only the draw board, as imageView.
   */
  private View drawBoardView;

  private View backView;

  private View labelAddView;

  private View shareView;

  public CollectDrawActivity_ViewBinding(final CollectDrawActivity target, View source) {
    this.target = target;

    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'layoutTop'", RelativeLayout.class);
    View view;
    // findRequiredView throws when the id is missing from source instead of returning null. The
    // description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_draw_board, "field 'imageView' and method 'onViewClick'");
    target.imageView = Utils.castView(view, R.id.iv_draw_board, "field 'imageView'", TouchImageView.class);
    drawBoardView = view;
    view.setOnClickListener(new CollectDrawClickListener(this, target));
    target.pageTV = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'pageTV'", TextView.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new CollectDrawClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_label_add, "method 'onViewClick'");
    labelAddView = view;
    view.setOnClickListener(new CollectDrawClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    shareView = view;
    // The share button is the only view that uses ShareClickListener. The other three use
    // CollectDrawClickListener.
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    CollectDrawActivity target = this.target;
    // target is cleared before any other work, so a second unbind call throws here and never
    // reaches views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLabel = null;
    target.layoutTop = null;
    target.imageView = null;
    target.pageTV = null;
    target.labelTV = null;

    // Each listener is removed before its view reference is dropped. Without this, the view would
    // keep a listener that still refers to the activity.
    drawBoardView.setOnClickListener(null);
    drawBoardView = null;
    backView.setOnClickListener(null);
    backView = null;
    labelAddView.setOnClickListener(null);
    labelAddView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
