package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings screen: the included toolbar and five rows. In layout order the rows are
 * menuLayout (pen setting), rightLayout and leftLayout (the two agreements), menuLayout2 (update)
 * and menuLayout3 (logout).
 */
public abstract class MenuLayoutBaseBinding extends ViewDataBinding {

    public final LinearLayout menuLayout3;
    public final LinearLayout menuLayout;
    public final ToolbarBaseBinding tplTopHead;
    public final LinearLayout menuLayout2;
    public final LinearLayout rightLayout;
    public final LinearLayout leftLayout;

    protected MenuLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout menuLayout3
            , LinearLayout menuLayout
            , ToolbarBaseBinding tplTopHead
            , LinearLayout menuLayout2
            , LinearLayout rightLayout
            , LinearLayout leftLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.menuLayout3 = menuLayout3;
        this.menuLayout = menuLayout;
        this.tplTopHead = tplTopHead;
        setContainedBinding(this.tplTopHead);
        this.menuLayout2 = menuLayout2;
        this.rightLayout = rightLayout;
        this.leftLayout = leftLayout;
    }
}
