/*
 * Connects a PageShowActivity to its layout views. The constructor looks up each required view in
 * the source view, assigns it to the activity's fields, and gives the back view a debounced click
 * listener that forwards to onViewClick. unbind then clears those fields and removes the listener.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class PageShowActivity_ViewBinding implements Unbinder {
  private PageShowActivity target;

  private View backView;

  /**
   * Shows the permission layout through data binding. When the permission button is clicked, it
   * records acceptance in shared preferences and moves to MainActivity. The BaseActivity hooks for
   * views, data and listeners are left empty.
   */
  public PageShowActivity_ViewBinding(final PageShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mNoteName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNoteName'", TextView.class);
    target.pageNumText = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'pageNumText'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTime'", TextView.class);
    target.labelsText = Utils.findRequiredViewAsType(source, R.id.tv_page_labels, "field 'labelsText'", TextView.class);
    target.mNotePage = Utils.findRequiredViewAsType(source, R.id.vp_note_page, "field 'mNotePage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PageShowActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteName = null;
    target.pageNumText = null;
    target.createTime = null;
    target.labelsText = null;
    target.mNotePage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
