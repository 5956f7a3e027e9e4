package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 集合绘制点击监听器2
 * Same pattern as CollectDrawClickListener1
 */
class CollectDrawClickListener2 extends DebouncingOnClickListener {

    final CollectDrawActivity_ViewBinding binding;

    final CollectDrawActivity activity;

    CollectDrawClickListener2(CollectDrawActivity_ViewBinding binding, CollectDrawActivity activity) {
        // The binding is kept but unused; clicks go straight to the activity.
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debounced by the base class before forwarding to onViewClick.
        activity.onViewClick(view);
    }
}
