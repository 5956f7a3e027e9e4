/*
 * Binds a record history item, whose root is a SwipeItemLayout, to the nine view fields of
 * RecordHistoryBaseBinding. mapBindings fills ten slots, with the root in 0 and the views with IDs
 * in 1 to 9, and uses no includes. The private constructor casts each slot, moves the binding tag
 * onto the root and schedules a first pass. Passes only clear the dirty flags, since no variables,
 * observed fields or child bindings are involved.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;
import com.valtator.yihui.view.SwipeItemLayout;

public class RecordHistoryItemBinding extends RecordHistoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The IDs main and menu fill slots 1 and 8, which become mainLayout and menuLayout.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.record_history_name, 2);
        sViewsWithIds.put(R.id.record_history_time, 3);
        sViewsWithIds.put(R.id.record_history_status, 4);
        sViewsWithIds.put(R.id.record_history_cur_time, 5);
        sViewsWithIds.put(R.id.record_history_see_bar, 6);
        sViewsWithIds.put(R.id.record_history_total_time, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final SwipeItemLayout mRoot;

    public RecordHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is slot 0 plus the nine IDs; an ID mapped to slot 10 or above would not fit in the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RecordHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // here, at construction.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (SeekBar) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
        );
        // The root is cast to SwipeItemLayout, so this binding only fits layouts whose root is
        // that class.
        this.mRoot = (SwipeItemLayout) bindings[0];
        this.mRoot.setTag(null);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
