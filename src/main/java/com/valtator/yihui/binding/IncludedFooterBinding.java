/*
 * Gives subclasses one place to store the toolbar's seven views, located once from an inflated
 * layout, as public final fields that callers read directly. All of them are assigned in the
 * protected constructor right after the ViewDataBinding super call.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the drawing page's toolbar: back and connection icons, the title and the
 * syncing indicator that replaces it.
 */
public abstract class IncludedFooterBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView backButton;
    public final ImageView connectIcon;
    public final TextView defaultTitle;
    public final LinearLayout syncingLayout;
    public final ProgressBar syncingProgress;
    public final TextView syncingText;

    /**
     * Each argument is stored as given, with no null check. Because several arguments share a
     * type, swapping two of the same type would compile but bind the wrong view.
     */
    protected IncludedFooterBinding(Object bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , ImageView backButton
            , ImageView connectIcon
            , TextView defaultTitle
            , LinearLayout syncingLayout
            , ProgressBar syncingProgress
            , TextView syncingText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.connectIcon = connectIcon;
        this.defaultTitle = defaultTitle;
        this.syncingLayout = syncingLayout;
        this.syncingProgress = syncingProgress;
        this.syncingText = syncingText;
    }
}
