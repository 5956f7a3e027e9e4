/*
 * Binds a page whose root LinearLayout includes a tpl_top_head layout and holds a RecyclerView.
 * The included header becomes a ToolbarBaseBinding in slot 1 and the list is found by id into slot
 * 2. Both go to the base class, while the root stays here. invalidateAll, hasPendingBindings and
 * executeBindings act first on this binding's dirty flag and then pass the call to tplTopHead.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class RecyclerPageBinding extends RecyclerPageBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Three slots: the root at 0, the included header at 1 under root slot 0, and the
        // RecyclerView at 2.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
            0,
            new String[] {"tpl_top_head"},
            new int[] {1},
            new int[] {R.layout.tpl_top_head});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public RecyclerPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private RecyclerPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single included binding.
        super(bindingComponent, root, 1
            , (ToolbarBaseBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clearing the root's tag removes the marker mapBindings used; setRootTag then attaches
        // this binding to the root.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 << 1; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the header too, so the next pass refreshes both.
        tplTopHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flag is clear.
        if (tplTopHead.hasPendingBindings()) {
            return true;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Refreshes the header within this binding's pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(tplTopHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
