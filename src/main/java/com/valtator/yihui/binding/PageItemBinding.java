/*
 * Binds a page item layout, with an image and three text views, to the fields of its superclass.
 * mapBindings fills five slots from the ID table with no includes. The private constructor casts
 * the slots, moves the binding tag onto the root and schedules a first pass, which only clears the
 * dirty flags.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class PageItemBinding extends PageItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_page_image, 1);
        sViewsWithIds.put(R.id.item_page_select, 2);
        sViewsWithIds.put(R.id.item_page_title, 3);
        sViewsWithIds.put(R.id.item_page_tags, 4);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public PageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in slot order 1, 2, 4, 3, so item_page_tags goes in
        // before item_page_title.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the plain tag on the root now that mapBindings has read it; setRootTag then
        // attaches this binding to the root so it can be found from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here replaces the initial -1 with 0x1, so hasPendingBindings stays
        // true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }

}
