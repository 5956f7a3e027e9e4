/*
 * Debounced click listener that passes every click it accepts to CollectDrawActivity.onViewClick;
 * the binding reference is stored but not read here.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 集合绘制点击监听器
 * Delegates all click events to the activity's onViewClick method.
 */
class CollectDrawClickListener extends DebouncingOnClickListener {

    final CollectDrawActivity_ViewBinding binding;

    final CollectDrawActivity activity;

    CollectDrawClickListener(CollectDrawActivity_ViewBinding binding, CollectDrawActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener invokes this only for clicks it lets through, so rapid repeat taps
     * do not reach the activity.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
