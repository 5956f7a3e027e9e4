/*
 * Binds the Bluetooth screen layout to the fields of BluetoothBaseBinding. The public constructor
 * has mapBindings walk the view tree into five slots, using the include and ID tables below. The
 * private constructor casts each slot into place and schedules a first pass. No variables or
 * observed fields are accepted, so a pass only clears the dirty flags and runs the included
 * top-bar binding.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class BluetoothBinding extends BluetoothBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under slot 0, the root, and its binding lands in slot 1; the table size
        // 5 equals the slot count given to mapBindings.
        sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bt_list, 2);
        sViewsWithIds.put(R.id.lv_bluetooth, 3);
        sViewsWithIds.put(R.id.ll_bt_search, 4);
    }
    // pending-change flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public BluetoothBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BluetoothBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order, so bindings[4]
        // becomes llBtSearch and bindings[3] becomes lvBluetooth.
        super(bindingComponent, root, 1
                , (ToolbarBaseBinding) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (ListView) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and asks for the first pass.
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
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(tplTopHead);
    }

}
