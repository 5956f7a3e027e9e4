/*
 * Connects the record stop layout to the data binding runtime with no bound views, variables or
 * observed fields, so each rebind simply clears the dirty flag that invalidateAll sets.
 */
package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for bottom_menu_record_stop_layout, which binds no views beyond its root.
 */
public class BottomMenuRecordStopLayoutBinding extends RecordStopBinding {

    private long mDirtyFlags = -1L;

    public BottomMenuRecordStopLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 local fields, which matches the empty onFieldChange below.
        super(bindingComponent, root, 0);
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
                // Non-zero means invalidateAll ran since the last executeBindings.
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
            // Clearing the flag is all a rebind does here, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
