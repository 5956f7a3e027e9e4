package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the playback page: the board frame the canvas is added to, the frame used while
 * exporting, and the included playback bar.
 */
public abstract class PlayBackBaseBinding extends ViewDataBinding {

    public final FrameLayout drawBoardFrame;
    public final FrameLayout exportContainer;
    public final BasePlaybackHistoryBinding playBackMenuBinding;

    /**
     * The subclass passes slots 2, 3 and then 1, following this parameter order rather than slot
     * order.
     */
    protected PlayBackBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout drawBoardFrame
            , FrameLayout exportContainer
            , BasePlaybackHistoryBinding playBackMenuBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.drawBoardFrame = drawBoardFrame;
        this.exportContainer = exportContainer;
        this.playBackMenuBinding = playBackMenuBinding;
        // Registering the playback bar as contained ties its rebinding and lifecycle to this
        // binding.
        setContainedBinding(this.playBackMenuBinding);
    }
}
