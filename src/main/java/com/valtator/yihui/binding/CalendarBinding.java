/*
 * Binds the calendar screen layout to the fields of CalendarBaseBinding, with the same flow as the
 * other screens that include tpl_top_head. mapBindings fills five slots, and the private
 * constructor casts them and calls invalidateAll. Each pass runs only the included top-bar
 * binding.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.view.CalendarView;

public class CalendarBinding extends CalendarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The calendar view goes to slot 2, the history layout to slot 3 and the recycler to slot
        // 4; the super call below reads them back by these numbers.
        sViewsWithIds.put(R.id.calendar, 2);
        sViewsWithIds.put(R.id.history_layout, 3);
        sViewsWithIds.put(R.id.calendar_recycler, 4);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CalendarView) bindings[2]
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[3]
                , (ToolbarBaseBinding) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before the child is invalidated and the rebind is
            // requested, so the scheduled pass finds it set. Any nonzero value counts as pending.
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
        // Pending work in the included top-bar binding also counts, so a change only there still
        // reports true.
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
