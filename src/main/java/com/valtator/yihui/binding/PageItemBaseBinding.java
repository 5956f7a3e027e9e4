/*
 * Stores four views of a page item, an image and three text views, as public final fields that
 * subclasses fill once through the protected constructor.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a page item: the page image, its selection badge, its labels and the notebook name.
 */
public abstract class PageItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    /**
     * The three TextView arguments share a type, so their order alone decides which field gets
     * which view.
     */
    protected PageItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView titleText
            , TextView subtitleText
            , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
