package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 集合绘制点击监听器3
 * Same pattern as CollectDrawClickListener1/2
 */
class CollectDrawClickListener3 extends DebouncingOnClickListener {

    final CollectDrawActivity_ViewBinding binding;

    final CollectDrawActivity activity;

    CollectDrawClickListener3(CollectDrawActivity_ViewBinding binding, CollectDrawActivity activity) {
        // Stores the same two references as the other CollectDraw listeners.
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Clicks are debounced, then forwarded to the activity's onViewClick.
        activity.onViewClick(view);
    }
}
