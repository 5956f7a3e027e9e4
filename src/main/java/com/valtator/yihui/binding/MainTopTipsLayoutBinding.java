/*
 * Binds the tips bar layout, whose root is itself the tip layout, by mapping the tree into two
 * slots and handing slot 0 and slot 1 to the base class. Beyond that it keeps only a dirty flag,
 * because it declares no variables or observed fields.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for main_top_tips_layout: the tips bar is the root, the reset button is at slot 1.
 */
public class MainTopTipsLayoutBinding extends IncludedHeaderBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the reset button is listed; the root is reached through slot 0 instead.
        sViewsWithIds.put(R.id.reset_button, 1);
    }

    private long mDirtyFlags = -1L;

    public MainTopTipsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MainTopTipsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (Button) bindings[1]
        );
        // tipLayout is the same view as root, since it came from slot 0, so this clears the root's
        // tag before setRootTag records the binding on it.
        this.tipLayout.setTag(null);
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
