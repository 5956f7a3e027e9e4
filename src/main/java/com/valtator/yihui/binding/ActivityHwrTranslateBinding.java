/*
 * Binds activity_hwr_translate by finding three text views by id and keeping them in final fields.
 * The layout has no variables, expressions or includes. The dirty-flag methods therefore only
 * record a requested rebind, and executeBindings clears it.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for activity_hwr_translate: the status text and the two result texts, at slots 1 to 3.
 */
public class ActivityHwrTranslateBinding extends ViewDataBinding {

    public final TextView statusText;
    public final TextView tvResult;
    public final TextView resultText;

    /**
     * Maps each view id to its slot for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.tv_result, 2);
        sViewsWithIds.put(R.id.result_text, 3);
    }

    /**
     * All bits are set until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityHwrTranslateBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root at 0 plus the three views; there are no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityHwrTranslateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusText = (TextView) bindings[1];
        this.tvResult = (TextView) bindings[2];
        this.resultText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only resets the flags.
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
