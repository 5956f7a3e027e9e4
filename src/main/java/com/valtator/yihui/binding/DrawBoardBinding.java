/*
 * Maps the drawing page's layout into three slots, exposes the canvas frame and the included
 * bottom menu binding, and forwards rebind work to that child. invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding first and then on strokeInfo, so the pair is
 * refreshed and checked as one unit.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Binding for fragment_page_draw: the drawer bottom menu include at slot 1 under the root and
 * the frame that holds the drawing canvas at slot 2.
 */
public class DrawBoardBinding extends ViewDataBinding {

    public final FrameLayout canvasContainer;
    public final BottomMenuBaseBinding strokeInfo;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Includes named drawer_bottom_menu_layout under slot 0, the root, are inflated as their
        // own binding and stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"drawer_bottom_menu_layout"}, new int[]{1}, new int[]{R.layout.drawer_bottom_menu_layout});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_draw_board, 2);
    }

    private long mDirtyFlags = -1L;

    public DrawBoardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DrawBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.canvasContainer = (FrameLayout) bindings[2];
        this.strokeInfo = (BottomMenuBaseBinding) bindings[1];
        // Makes this binding the container of strokeInfo, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.strokeInfo);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 rather than 0x1; hasPendingBindings only tests for non-zero, so either
            // value marks a pending rebind.
            mDirtyFlags = 0x2L;
        }
        strokeInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding count as pending even when its own flags are clear.
        if (strokeInfo.hasPendingBindings()) {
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
        // Runs the child's pending bindings after the local flags are cleared; nothing else is
        // bound at this level.
        ViewDataBinding.executeBindingsOn(strokeInfo);
    }
}
