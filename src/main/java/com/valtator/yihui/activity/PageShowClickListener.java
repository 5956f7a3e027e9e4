/*
 * Debounced ButterKnife click listener that passes each accepted click to
 * PageShowActivity.onViewClick; DebouncingOnClickListener drops rapid repeat clicks before doClick
 * runs.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PageShowClickListener extends DebouncingOnClickListener {
    final PageShowActivity_ViewBinding binding;
    final PageShowActivity activity;

    PageShowClickListener(PageShowActivity_ViewBinding viewBinding, PageShowActivity pageShowActivity) {
        this.binding = viewBinding;
        this.activity = pageShowActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
