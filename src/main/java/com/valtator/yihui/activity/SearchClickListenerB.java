package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butterknife debounced click for SearchActivity; the click goes straight to onViewClick.
 */
class SearchClickListenerB extends DebouncingOnClickListener {
    final SearchActivity activity;
    final SearchActivity_ViewBinding binding;

    SearchClickListenerB(SearchActivity_ViewBinding searchactivity_viewbinding, SearchActivity searchactivity) {
        binding = searchactivity_viewbinding;
        activity = searchactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
