/*
 * Stores the eight views of the recording transcript screen as public final fields, which
 * subclasses fill once through the protected constructor so callers reach them directly.
 * progressBar uses the app's RecordProgressBar type rather than a platform widget.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.view.RecordProgressBar;

/**
 * Base for the recording transcript screen: title bar, recording times, the recognised text,
 * the progress bar and the bottom bar with the play button.
 */
public abstract class RecordAsrBaseBinding extends ViewDataBinding {

    public final TextView contentText;
    public final ImageView rightIcon;
    public final TextView timeText;
    public final TextView titleText;
    public final RecordProgressBar progressBar;
    public final TextView asrTitleText;
    public final LinearLayout bottomLayout;
    public final ImageView changeIcon;

    /**
     * Arguments are stored as given, with no null check. With four TextViews and two ImageViews
     * among them, a mixed-up order still compiles but binds the wrong views.
     */
    protected RecordAsrBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView contentText
            , ImageView rightIcon
            , TextView timeText
            , TextView titleText
            , RecordProgressBar progressBar
            , TextView asrTitleText
            , LinearLayout bottomLayout
            , ImageView changeIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.rightIcon = rightIcon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.asrTitleText = asrTitleText;
        this.bottomLayout = bottomLayout;
        this.changeIcon = changeIcon;
    }
}
