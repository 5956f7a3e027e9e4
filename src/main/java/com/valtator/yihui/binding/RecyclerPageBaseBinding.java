/*
 * Holds the view references of a screen with an included top-bar binding and a RecyclerView. The
 * constructor stores both and registers the top-bar binding as contained, so its rebind requests
 * go through this binding.
 */
package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {

    public final ToolbarBaseBinding tplTopHead;
    public final RecyclerView recyclerView;

    protected RecyclerPageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarBaseBinding tplTopHead
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tplTopHead = tplTopHead;
        setContainedBinding(this.tplTopHead);

        this.recyclerView = recyclerView;
    }

}
