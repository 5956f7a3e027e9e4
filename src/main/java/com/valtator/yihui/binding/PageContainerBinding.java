/*
 * Binds the playback activity layout by mapping the tree once into four slots. The included top
 * head becomes its own binding at slot 1, and slots 2 and 3, the content frame and the tips bar,
 * are passed to the base class. Invalidation, the pending check and rebinding act on this binding
 * and then on the inherited topHead binding.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for activity_play_back: the tpl_top_head include at slot 1 under the root, the
 * fragment container at slot 2 and the tips bar at slot 3.
 */
public class PageContainerBinding extends DrawBoardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // tpl_top_head, found under the root at slot 0, is inflated from R.layout.tpl_top_head and
        // stored as a binding at slot 1, which the private constructor casts to
        // ToolbarBaseBinding.
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.rl_top_tips, 3);
    }

    private long mDirtyFlags = -1L;

    public PageContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PageContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ToolbarBaseBinding) bindings[1]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[3]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x2 differs from the 0x1 used by the include-free bindings;
            // hasPendingBindings only checks for non-zero.
            mDirtyFlags = 0x2L;
        }
        topHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topHead.hasPendingBindings()) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child binding runs only after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(topHead);
    }
}
