/*
 * Collects a root RelativeLayout, three FrameLayouts and three ImageViews into the base fields.
 * The public constructor gathers the seven views into an array, and the private one casts them and
 * reorders them for the base. With no variables and no observed fields, the other overrides only
 * maintain one dirty flag, set by invalidateAll and cleared by executeBindings, both under the
 * instance lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class CleanSizeBinding extends CleanSizeBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // Frames take the odd slots 1, 3 and 5 and icons the even slots 2, 4 and 6, in thin, mid,
        // thick order.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fl_clean_size_thin, 1);
        VIEW_IDS.put(R.id.image_clean_size_thin, 2);
        VIEW_IDS.put(R.id.fl_clean_size_mid, 3);
        VIEW_IDS.put(R.id.image_clean_size_mid, 4);
        VIEW_IDS.put(R.id.fl_clean_size_thick, 5);
        VIEW_IDS.put(R.id.image_clean_size_thick, 6);
    }

    public CleanSizeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private CleanSizeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base's mid, thick, thin order; for example slot 3 becomes the
        // first frame argument and slot 1 the third.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's mapping tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field initializer just set with 0x1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
