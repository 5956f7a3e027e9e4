/*
 * Binds the record status layout by mapping its view tree once into a slot array and handing slot
 * 1 to the base class as the recorded time text. After that it tracks only a dirty flag, since no
 * variables or observed fields exist. The public constructor delegates to the private one so
 * mapBindings runs before the super constructor receives the views.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for bottom_menu_record_status_layout, with the recorded time at slot 1.
 */
public class BottomMenuRecordStatusLayoutBinding extends RecordStatusBinding {

    /**
     * Maps view ids to slot indexes; R.id.record_time_text goes to slot 1, leaving slot 0 for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_time_text, 1);
    }

    private long mDirtyFlags = -1L;

    public BottomMenuRecordStatusLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the array to cover slots 0 and 1; null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BottomMenuRecordStatusLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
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
