/*
 * Binds a swipe item layout, rooted at a SwipeItemLayout, to the five view fields of
 * SwipeItemBaseBinding. mapBindings fills six slots, with the root in 0 and the IDs in 1 to 5. The
 * private constructor casts the slots, moves the binding tag to the root and schedules a first
 * pass. A pass only clears the dirty flags, as no variables, observed fields or includes are
 * involved.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;
import com.valtator.yihui.view.SwipeItemLayout;

public class SwipeItemBinding extends SwipeItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The IDs main and menu go to slots 1 and 4 and end up in mainLayout and menuLayout.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.iv_thumbtack, 2);
        sViewsWithIds.put(R.id.textViewName, 3);
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.tv_unlock, 5);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final SwipeItemLayout mRoot;

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: the image in slot 2 is passed first and the
        // main layout in slot 1 second.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.mRoot = (SwipeItemLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets; hasPendingBindings reports true for any
            // nonzero value.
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
