/*
 * Debounced click listener for the welcome screen that passes each click to WelcomeActivity.goOut
 * with the clicked view; the base class drops rapid repeat taps.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeClickListener extends DebouncingOnClickListener {
    final WelcomeActivity_ViewBinding binding;
    final WelcomeActivity activity;

    WelcomeClickListener(final WelcomeActivity_ViewBinding argBinding, final WelcomeActivity argActivity) {
        binding = argBinding;
        activity = argActivity;
    }

    @Override
    public void doClick(final View view) {
        activity.goOut(view);
    }
}
