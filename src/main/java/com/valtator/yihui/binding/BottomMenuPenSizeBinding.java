package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the pen size menu of the drawing board.
 */
public abstract class BottomMenuPenSizeBinding extends ViewDataBinding {

    /**
     * Adds no views. Subclasses pass only the root and the observable field count.
     */
    protected BottomMenuPenSizeBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
