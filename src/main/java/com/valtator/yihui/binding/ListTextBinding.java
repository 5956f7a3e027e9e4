/*
 * Abstract data-binding holder that exposes a RecyclerView and a TextView from one layout as
 * public final fields, which concrete subclasses supply through the protected constructor.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListTextBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * Hands the binding component, root and local field count straight to ViewDataBinding, then
     * stores both views unchanged.
     */
    protected ListTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RecyclerView recyclerView ,TextView textView ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
