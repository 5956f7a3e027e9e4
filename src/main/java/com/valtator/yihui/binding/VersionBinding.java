/*
 * Binds the version screen, an included top-bar layout over a relative layout and four text views,
 * to the fields of VersionBaseBinding. mapBindings fills seven slots: the root in 0, the top-bar
 * binding in 1 and the ID views in 2 to 6. The top-bar binding is kept in a private field here and
 * registered as contained. invalidateAll, hasPendingBindings and each pass all reach it.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class VersionBinding extends VersionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version_name, 2);
        sViewsWithIds.put(R.id.rl_version_update, 3);
        sViewsWithIds.put(R.id.tv_version_tips, 4);
        sViewsWithIds.put(R.id.tv_log_switch, 5);
        sViewsWithIds.put(R.id.tv_display_page, 6);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final ToolbarBaseBinding tplTopHead;
    private final LinearLayout mRoot;

    public VersionBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 covers slots 0 to 6. It must stay in step with the IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, 3, 6, 5, 2, 4; slot 1 is kept back
        // for the top-bar field set below.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.tplTopHead = (ToolbarBaseBinding) bindings[1];
        // Registration comes after the field is set from slot 1, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.tplTopHead);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding passes 0 as the local field count and uses 0x1, the same pairing as the
            // other bindings here that pass 0.
            mDirtyFlags = 0x1L;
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
        // A change pending only in the top-bar binding still reports true.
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
        ViewDataBinding.executeBindingsOn(tplTopHead);
    }

}
