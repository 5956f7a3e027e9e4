/*
 * Binds a page list screen, an included top-bar layout over a ListView, to the fields of
 * ListBaseBinding. mapBindings fills three slots: the root in 0, the top-bar binding in 1 and the
 * list in 2. The private constructor casts them and calls invalidateAll, which also invalidates
 * the child, and each pass then runs the child.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class PageListBinding extends ListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // lv_page_show is the only view with an ID and takes the one slot left after the root and
        // the include.
        sViewsWithIds.put(R.id.lv_page_show, 2);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public PageListBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 has to equal the IncludedLayouts size, so that both describe the same slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This binding passes 1 as the local field count and uses 0x2 as its invalidate flag; the
        // bindings here that pass 0 use 0x1.
        super(bindingComponent, root, 1
                , (ToolbarBaseBinding) bindings[1]
                , (ListView) bindings[2]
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
            // The flags are taken and cleared under the lock, so an invalidation arriving during
            // the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs any pending work of the top-bar binding now, as part of this pass.
        ViewDataBinding.executeBindingsOn(tplTopHead);
    }

}
