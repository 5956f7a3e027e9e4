/*
 * Binds the settings screen, an included top-bar layout over five linear layouts, to the fields of
 * its superclass. mapBindings fills seven slots, with the root in 0, the top-bar binding in 1 and
 * the five ID layouts in 2 to 6. As in the other screens with tpl_top_head, invalidation, pending
 * checks and each pass reach into that child.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class SettingsBinding extends MenuLayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include is declared under slot 0 and its binding goes to slot 1, which the super
        // call casts to ToolbarBaseBinding.
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_pen_setting, 2);
        sViewsWithIds.put(R.id.layout_user_agreement, 3);
        sViewsWithIds.put(R.id.layout_user_agreement2, 4);
        sViewsWithIds.put(R.id.layout_update, 5);
        sViewsWithIds.put(R.id.layout_logout, 6);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 must cover slot 0 and slots 1 to 6. Adding a row needs a new slot here and a
        // matching size in IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, 6, 2, 1, 5, 3, 4, not in slot
        // order; inserting a view means matching both.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (ToolbarBaseBinding) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // tplTopHead is the field inherited from the superclass, filled from slot 1; invalidating
        // it here makes the child rebind in the same pass.
        tplTopHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the top-bar binding's pending work as part of this pass.
        ViewDataBinding.executeBindingsOn(tplTopHead);
    }

}
