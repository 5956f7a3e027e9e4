/*
 * Builds the bottom menu binding from a view tree that is already inflated. The public constructor
 * has ViewDataBinding.mapBindings fill a 15-slot array from the static include and id tables. The
 * private constructor then casts each slot to the field it feeds. The menu has no variables or
 * observed fields, so its binding work is limited to keeping its own dirty flag. It forwards
 * invalidation, pending checks and execution to the two included record layouts.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class BottomMenuBinding extends BottomMenuBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and the two record layouts are included under it at slots 1 and 2, in
    // the same order as their names and layout ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(
        0,
        new String[] {"bottom_menu_record_status_layout", "bottom_menu_record_stop_layout"},
        new int[] {1, 2},
        new int[] {R.layout.bottom_menu_record_status_layout, R.layout.bottom_menu_record_stop_layout});
    // Maps each view id to a slot from 3 to 14, so together with slots 0 to 2 the 15-slot array is
    // filled exactly.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_revoke, 3);
    sViewsWithIds.put(R.id.iv_revoke, 4);
    sViewsWithIds.put(R.id.fl_mic, 5);
    sViewsWithIds.put(R.id.iv_mic, 6);
    sViewsWithIds.put(R.id.tv_records_counter, 7);
    sViewsWithIds.put(R.id.ll_colors_plate, 8);
    sViewsWithIds.put(R.id.ll_pen_size, 9);
    sViewsWithIds.put(R.id.iv_pen_size, 10);
    sViewsWithIds.put(R.id.ll_clean_size, 11);
    sViewsWithIds.put(R.id.iv_clean_size, 12);
    sViewsWithIds.put(R.id.ll_pen_erase, 13);
    sViewsWithIds.put(R.id.ll_book_bg_type, 14);
  }

  public BottomMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private BottomMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count. Slot numbers here must match the tables above: for example,
    // slot 5 from fl_mic becomes micLayout and slot 0 becomes rootLayout.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[5]
        , (RecordStatusBinding) bindings[1]
        , (RecordStopBinding) bindings[2]
        , (ImageView) bindings[12]
        , (ImageView) bindings[6]
        , (ImageView) bindings[10]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[8]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[7]
        );
    // Clears the root view's tag before setRootTag stores this binding on the root, so the view
    // can be mapped back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With two local fields on bits 0x1 and 0x2, the next bit, 0x4, marks a full rebind.
        mDirtyFlags = 0x4L;
    }
    // The included bindings are invalidated as well, and then one rebind is requested for the
    // whole tree.
    recordStatusLayout.invalidateAll();
    recordStopLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own flags are read under the lock. The includes are checked only when
        // these flags are clear, and the first include with pending work answers true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (recordStatusLayout.hasPendingBindings()) {
        return true;
    }
    if (recordStopLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so an invalidation that arrives during
    // execution sets fresh flags for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // This layout binds no expressions of its own. Running the includes here keeps them in step
    // with this pass.
    ViewDataBinding.executeBindingsOn(recordStatusLayout);
    ViewDataBinding.executeBindingsOn(recordStopLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
