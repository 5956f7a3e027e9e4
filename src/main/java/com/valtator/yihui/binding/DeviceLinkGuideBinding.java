/*
 * Binds a layout that includes one other layout; mapBindings turns that include into a
 * ToolbarBaseBinding, which the base class holds as topHeadBinding. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own dirty flag first and then
 * pass the same call to the included binding. One call on the outer binding therefore keeps both
 * in step.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class DeviceLinkGuideBinding extends DeviceLinkGuideBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Three slots in total; setIncludes places the include under slot 0, the root, and puts
        // its binding, inflated from tpl_top_head, in slot 1.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
            0,
            new String[] {"tpl_top_head"},
            new int[] {1},
            new int[] {R.layout.tpl_top_head});
        VIEW_IDS = new SparseIntArray();
        // The button takes slot 2, after the include's slot.
        VIEW_IDS.put(R.id.device_link_guide_next, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public DeviceLinkGuideBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private DeviceLinkGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, matching the one included binding.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (ToolbarBaseBinding) bindings[1]
            );
        // The root is kept in this class because the base declares no field for it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 << 1; hasPendingBindings only checks for nonzero, so any set bit marks
                // work as pending.
                mDirtyFlags = 0x2L;
        }
        // Marks the header dirty too, so a full refresh covers it.
        topHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero.
        if (topHeadBinding.hasPendingBindings()) {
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
        // Runs the header's pending bindings in the same pass as this binding.
        androidx.databinding.ViewDataBinding.executeBindingsOn(topHeadBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
