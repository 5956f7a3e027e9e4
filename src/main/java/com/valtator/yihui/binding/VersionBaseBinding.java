/*
 * Holds the view references of a version screen layout, set once by a subclass constructor: a
 * relative layout and four text views. Unlike the other screen bases, it has no top-bar field; the
 * subclass keeps and registers its own.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VersionBaseBinding extends ViewDataBinding {

    public final RelativeLayout rlVersionUpdate;
    public final TextView tvDisplayPage;
    public final TextView tvLogSwitch;
    public final TextView tvVersionName;
    public final TextView tvVersionTips;

    protected VersionBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rlVersionUpdate
            , TextView tvDisplayPage
            , TextView tvLogSwitch
            , TextView tvVersionName
            , TextView tvVersionTips
    ) {
        // VersionBinding passes 0 here.
        super(bindingComponent, root, localFieldCount);

        this.rlVersionUpdate = rlVersionUpdate;
        this.tvDisplayPage = tvDisplayPage;
        this.tvLogSwitch = tvLogSwitch;
        this.tvVersionName = tvVersionName;
        this.tvVersionTips = tvVersionTips;
    }

}
