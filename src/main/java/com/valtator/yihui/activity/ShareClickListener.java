/*
 * Debounced click handler for the share button. It passes each click that
 * DebouncingOnClickListener lets through to the activity's onViewClick, along with the clicked
 * view.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
  final CollectDrawActivity_ViewBinding binding;

  final CollectDrawActivity activity;

  ShareClickListener(CollectDrawActivity_ViewBinding binding0, CollectDrawActivity target) {
    binding = binding0;

    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
