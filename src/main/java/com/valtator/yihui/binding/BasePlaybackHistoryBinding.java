/*
 * Holds direct references to the playback bar's views so a subclass built from an inflated layout
 * can pass them in once and callers can read them without searching the view tree. Each field is
 * final and assigned exactly once in the protected constructor, right after the ViewDataBinding
 * super constructor has run.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the playback bar: play button, current time, progress, total time and speed.
 */
public abstract class BasePlaybackHistoryBinding extends ViewDataBinding {

    public final FrameLayout flPlay;
    public final ImageView ivPlay;
    public final FrameLayout rootLayout;
    public final TextView timeText;
    public final SeekBar progressBar;
    public final TextView tvTotalTime;
    public final TextView tvSpeed;
    public final LinearLayout llBottomMenu;

    /**
     * There is no null check here, so whatever the subclass passes, including null, is stored as
     * is. Two FrameLayouts and three TextViews share types, so only argument order decides which
     * field gets which view.
     */
    protected BasePlaybackHistoryBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flPlay
            , ImageView ivPlay
            , FrameLayout rootLayout
            , TextView timeText
            , SeekBar progressBar
            , TextView tvTotalTime
            , TextView tvSpeed
            , LinearLayout llBottomMenu
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flPlay = flPlay;
        this.ivPlay = ivPlay;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.tvTotalTime = tvTotalTime;
        this.tvSpeed = tvSpeed;
        this.llBottomMenu = llBottomMenu;
    }
}
