package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the stopped-recording state of the bottom menu.
 */
public abstract class RecordStopBinding extends ViewDataBinding {

    /**
     * No views are held beyond the root.
     */
    protected RecordStopBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
