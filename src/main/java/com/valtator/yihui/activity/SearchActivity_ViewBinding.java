/*
 * ButterKnife binding for the search hub. The constructor binds the title text view into the
 * activity. It also attaches a separate click listener, built from this binding and the activity,
 * to the back icon and to each of the three search entries. The four views are kept in fields of
 * the binding so that unbind can detach their listeners and drop every reference.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtator.yihui.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  private View backButton;
  private View labelSearchView;
  private View noteSearchView;
  private View calendarSearchView;

  public SearchActivity_ViewBinding(SearchActivity activity, View source) {
    this.activity = activity;

    activity.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the bound method in that error.
    backButton = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backButton.setOnClickListener(new SearchActivityClickListener(this, activity));
    labelSearchView = Utils.findRequiredView(source, R.id.layout_label_search, "method 'onViewClick'");
    labelSearchView.setOnClickListener(new SearchClickListenerA(this, activity));
    noteSearchView = Utils.findRequiredView(source, R.id.layout_note_search, "method 'onViewClick'");
    noteSearchView.setOnClickListener(new SearchClickListenerB(this, activity));
    calendarSearchView = Utils.findRequiredView(source, R.id.layout_calendar_search, "method 'onViewClick'");
    calendarSearchView.setOnClickListener(new SearchClickListenerC(this, activity));
  }

  @Override
  public void unbind() {
    SearchActivity target = this.activity;
    // Calling unbind twice throws. The activity reference is cleared first, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Field reference set to null
    target.title = null;

    // Listener removal and binding field removal
    backButton.setOnClickListener(null);
    backButton = null;
    labelSearchView.setOnClickListener(null);
    labelSearchView = null;
    noteSearchView.setOnClickListener(null);
    noteSearchView = null;
    calendarSearchView.setOnClickListener(null);
    calendarSearchView = null;
  }
}
