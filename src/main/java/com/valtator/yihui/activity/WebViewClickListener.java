/*
 * Debounced click listener that hands each click on a bound view to WebViewActivity.onViewClick,
 * which decides what to do from the view passed in.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewClickListener extends DebouncingOnClickListener {
    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewClickListener(final WebViewActivity_ViewBinding argBinding, final WebViewActivity argActivity) {
        binding = argBinding;
        activity = argActivity;
    }

    @Override
    public void doClick(final View view) {
        activity.onViewClick(view);
    }
}
