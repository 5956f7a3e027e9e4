/*
 * Binds the main toolbar layout by mapping the view tree once into eight slots and handing slots 1
 * to 7 to the base class, which keeps them as the toolbar's public views. No variables or observed
 * fields exist, so after construction the binding only tracks a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for main_top_toolbar, with the toolbar views at slots 1 to 7.
 */
public class MainTopToolbarBinding extends IncludedFooterBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot passed at the same position to the base constructor. For
        // example, iv_bt_state at 3 becomes connectIcon, the third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_bt_state, 3);
        sViewsWithIds.put(R.id.default_title, 4);
        sViewsWithIds.put(R.id.syncing_layout, 5);
        sViewsWithIds.put(R.id.syncing_progress, 6);
        sViewsWithIds.put(R.id.syncing_text, 7);
    }

    private long mDirtyFlags = -1L;

    public MainTopToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold the root at 0 and the seven mapped views. The count must exceed the
        // highest index, 7; otherwise reading slot 7 would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainTopToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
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
