/*
 * Binds an item layout with a LinearLayout root to the image and text fields of
 * ThumbItemBaseBinding. mapBindings fills three slots from the ID table, with no includes. The
 * private constructor casts the slots and schedules a first pass, which only clears the dirty
 * flags.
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

public class ThumbItemBinding extends ThumbItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumbtack, 1);
        // The IDs iv_thumbtack and textViewName also appear in SwipeItemBinding, but here they
        // take slots 1 and 2.
        sViewsWithIds.put(R.id.textViewName, 2);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public ThumbItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is slot 0 plus the two IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThumbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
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
        // The flags are read and cleared in one locked step. An invalidateAll from another thread
        // therefore either lands before the pass and is cleared with it, or lands after it and
        // stays pending.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
