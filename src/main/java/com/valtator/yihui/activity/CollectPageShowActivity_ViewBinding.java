/*
 * Binds five views of a CollectPageShowActivity into its fields: the title, the page pager, the
 * page number, the creation time and the labels. It also makes the back icon clickable through
 * CollectPageShowClickListener. unbind reverses this only once, clearing the five fields, then
 * detaching the back icon's listener and dropping the stored view.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class CollectPageShowActivity_ViewBinding implements Unbinder {
  private CollectPageShowActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View backView;

  public CollectPageShowActivity_ViewBinding(final CollectPageShowActivity target, View source) {
    this.target = target;

    target.mNoteName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNoteName'", TextView.class);
    target.mNotePage = Utils.findRequiredViewAsType(source, R.id.vp_note_page, "field 'mNotePage'", ViewPager.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'pageNum'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTime'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.tv_page_labels, "field 'labels'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new CollectPageShowClickListener(this, target));
  }

  @Override
  public void unbind() {
    CollectPageShowActivity target = this.target;
    // A repeated call finds target already null and throws, so the bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteName = null;
    target.mNotePage = null;
    target.pageNum = null;
    target.createTime = null;
    target.labels = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
