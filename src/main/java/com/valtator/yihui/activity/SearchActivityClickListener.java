/*
 * Forwards clicks to the search activity's onViewClick. Butter Knife's DebouncingOnClickListener
 * filters rapid repeat taps before they reach it.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActivityClickListener extends DebouncingOnClickListener {
    final SearchActivity activity;
    final SearchActivity_ViewBinding binding;
    SearchActivityClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) { this.binding = binding;this.activity = activity; }

    @Override
    public void doClick(View v) { activity.onViewClick(v); }
}
