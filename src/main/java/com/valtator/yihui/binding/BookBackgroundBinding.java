/*
 * Finds the views of a layout that declares no variables and hands them to the base class fields.
 * The public constructor walks the view tree once, and the private one casts each found view into
 * place. The remaining overrides only keep the dirty flag ViewDataBinding checks: invalidateAll
 * sets it and queues a rebind, hasPendingBindings reports it, and executeBindings clears it under
 * the same lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class BookBackgroundBinding extends BookBackgroundBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 belongs to the
        // tagged root, so these ids take slots 1 to 8.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.space, 1);
        VIEW_IDS.put(R.id.fl_book_bg_dot, 2);
        VIEW_IDS.put(R.id.iv_selected_2, 3);
        VIEW_IDS.put(R.id.fl_book_bg_empty, 4);
        VIEW_IDS.put(R.id.iv_selected_3, 5);
        VIEW_IDS.put(R.id.fl_book_bg_line, 6);
        VIEW_IDS.put(R.id.iv_selected_1, 7);
        VIEW_IDS.put(R.id.btn_note_type, 8);
    }

    public BookBackgroundBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 9 as the array length, one root slot plus the eight ids above; a view whose id is
        // absent from the inflated tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private BookBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; each cast throws ClassCastException here
        // if a mapped view has another type.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            );
        // Clears the tag that let mapBindings find the root, then setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones dirty value is replaced by 0x1 and a
        // rebind is queued.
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
            // Any nonzero value means work is pending; with no variables, only invalidateAll and
            // the initial value set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and nothing is stored.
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
