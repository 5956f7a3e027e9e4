/*
 * Binds one row layout: the public constructor collects seven views with mapBindings, and the
 * private one casts six into the base fields and keeps the root LinearLayout itself. Nothing is
 * bound from data, since there are no variables and no observed fields. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag under the
 * instance lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class ItemRecordLanguageBinding extends ItemRecordLanguageBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Ids fill slots 1 to 6, with the two ImageViews last, at 5 and 6.
        VIEW_IDS.put(R.id.item_record_language_layout, 1);
        VIEW_IDS.put(R.id.item_record_language_name, 2);
        VIEW_IDS.put(R.id.item_record_language_name0, 3);
        VIEW_IDS.put(R.id.item_record_language_size, 4);
        VIEW_IDS.put(R.id.item_record_language_delete, 5);
        VIEW_IDS.put(R.id.item_record_language_download, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ItemRecordLanguageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private ItemRecordLanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered for the base, which takes the images first: slot 5 becomes
        // deleteButton and slot 6 downloadButton, followed by slots 1 to 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Kept here because the base declares no root field; its mapping tag is then cleared.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and queues a rebind.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared together, so an invalidateAll on another thread is not lost
        // between the two steps.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
