/*
 * Binds activity_draw_page, whose layout has two includes and one frame and no expressions of its
 * own. The constructor hands the included bindings and the frame to ContainerBaseBinding. The
 * toolbar in slot 1 becomes footerBinding and the tips layout in slot 2 becomes headerBinding.
 * Each dirty-flag method then also acts on both includes, so a refresh reaches their views.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for activity_draw_page: the toolbar and tips includes at slots 1 and 2, in that order
 * under the root, and the fragment container at slot 3.
 */
public class ActivityDrawPageBinding extends ContainerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized for slots 0 to 3; setIncludes(0, ...) places both includes directly under slot 0,
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"main_top_toolbar", "main_top_tips_layout"}, new int[]{1, 2}, new int[]{R.layout.main_top_toolbar, R.layout.main_top_tips_layout});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 3);
    }

    /**
     * All bits are set until the first executeBindings, so a new binding always counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityDrawPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDrawPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (IncludedHeaderBinding) bindings[2]
                , (IncludedFooterBinding) bindings[1]
                , (FrameLayout) bindings[3]
        );
        // Clears the layout tag left on the root, then tags the root with this binding so
        // DataBindingUtil can find it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending; the includes are invalidated too so a
            // full refresh reaches them.
            mDirtyFlags = 0x4L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run; the includes' pending bindings are the
            // only work done here.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}
