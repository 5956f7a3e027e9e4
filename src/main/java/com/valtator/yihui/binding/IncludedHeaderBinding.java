package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the tips bar above the drawing page, with its reset button.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {

    public final RelativeLayout tipLayout;
    public final Button resetButton;

    /**
     * The subclass must pass tipLayout first and resetButton second. Both are set once and never
     * change.
     */
    protected IncludedHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout tipLayout
            , Button resetButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tipLayout = tipLayout;
        this.resetButton = resetButton;
    }
}
