/*
 * Binds the top menu layout by mapping its view tree once into five slots and passing slots 1 to
 * 4, the four panels, to the base class as LinearLayouts. After construction the only state is a
 * dirty flag, since no variables or observed fields exist, so a rebind changes no views.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for main_top_menu_layout, with the four panels at slots 1 to 4.
 */
public class MainTopMenuLayoutBinding extends FourPanelBaseBinding {

    /**
     * Slot numbers decide constructor order: first_panel at 1 becomes the first LinearLayout
     * argument and fourth_panel at 4 the last.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_panel, 1);
        sViewsWithIds.put(R.id.second_panel, 2);
        sViewsWithIds.put(R.id.third_panel, 3);
        sViewsWithIds.put(R.id.fourth_panel, 4);
    }

    private long mDirtyFlags = -1L;

    public MainTopMenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at 0 and the four panels. A panel id missing from the layout
        // leaves its slot null, and the cast in the private constructor lets that null through.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainTopMenuLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
