package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings screen: the included toolbar and five rows. In layout order the rows are
 * penSettingLayout, rightLayout and leftLayout (the two agreements), updateLayout and
 * logoutLayout.
 */
public abstract class MenuLayoutBaseBinding extends ViewDataBinding {

    public final LinearLayout logoutLayout;
    public final LinearLayout penSettingLayout;
    public final ToolbarBaseBinding tplTopHead;
    public final LinearLayout updateLayout;
    public final LinearLayout rightLayout;
    public final LinearLayout leftLayout;

    /**
     * The parameter order is not the layout order, so subclasses must match by parameter. The five
     * rows share a type and can be swapped without a compile error.
     */
    protected MenuLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout logoutLayout
            , LinearLayout penSettingLayout
            , ToolbarBaseBinding tplTopHead
            , LinearLayout updateLayout
            , LinearLayout rightLayout
            , LinearLayout leftLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoutLayout = logoutLayout;
        this.penSettingLayout = penSettingLayout;
        this.tplTopHead = tplTopHead;
        // Registers the included toolbar as a child, so its rebinds run through this binding.
        setContainedBinding(this.tplTopHead);
        this.updateLayout = updateLayout;
        this.rightLayout = rightLayout;
        this.leftLayout = leftLayout;
    }
}
