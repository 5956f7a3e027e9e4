/*
 * Holds the two view references of an item layout, an image view and a text view, set once by a
 * subclass constructor; no included binding is involved.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbItemBaseBinding extends ViewDataBinding {

    public final ImageView ivThumbtack;
    public final TextView textViewName;

    protected ThumbItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivThumbtack
            , TextView textViewName
    ) {
        super(bindingComponent, root, localFieldCount);

        this.ivThumbtack = ivThumbtack;
        this.textViewName = textViewName;
    }

}
