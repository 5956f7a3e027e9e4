/*
 * Click listener that forwards each click to CollectPageShowActivity.onViewClick, with the clicked
 * view passed through; its Butter Knife base class drops clicks that follow too quickly, so a
 * double tap acts once.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectPageShowClickListener extends DebouncingOnClickListener {
    final CollectPageShowActivity_ViewBinding binding;
    final CollectPageShowActivity activity;

    CollectPageShowClickListener(final CollectPageShowActivity_ViewBinding argBinding, final CollectPageShowActivity argActivity) {
        binding = argBinding;
        activity = argActivity;
    }

    @Override
    public void doClick(final View view) {
        activity.onViewClick(view);
    }
}
