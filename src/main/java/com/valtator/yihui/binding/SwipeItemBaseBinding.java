/*
 * Holds the view references of a swipeable item layout, set once by a subclass constructor: an
 * image view, main and menu linear layouts and two text views. It has no included binding, so
 * nothing is registered as contained.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeItemBaseBinding extends ViewDataBinding {

    public final ImageView ivThumbtack;
    public final LinearLayout mainLayout;
    public final LinearLayout menuLayout;
    public final TextView textViewName;
    public final TextView tvUnlock;

    protected SwipeItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivThumbtack
            , LinearLayout mainLayout
            , LinearLayout menuLayout
            , TextView textViewName
            , TextView tvUnlock
    ) {
        // SwipeItemBinding passes 0 as localFieldCount.
        super(bindingComponent, root, localFieldCount);

        this.ivThumbtack = ivThumbtack;
        this.mainLayout = mainLayout;
        this.menuLayout = menuLayout;
        this.textViewName = textViewName;
        this.tvUnlock = tvUnlock;
    }

}
