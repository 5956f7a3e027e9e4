package com.valtator.yihui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the recording status of the bottom menu, showing the recorded time.
 */
public abstract class RecordStatusBinding extends ViewDataBinding {

    public final TextView recordTimeText;

    /**
     * recordTimeText is the only view this base holds.
     */
    protected RecordStatusBinding(Object bindingComponent, View root, int localFieldCount
            , TextView recordTimeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recordTimeText = recordTimeText;
    }
}
