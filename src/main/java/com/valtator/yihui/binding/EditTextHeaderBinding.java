/*
 * Builds the header binding from a four-slot array: the root at 0, the included
 * edittext_edit_layout at 1, and the iv_back and tv_right views at 2 and 3. The private
 * constructor casts these into the base fields. There are no variables or observed fields. Each
 * binding call only updates this binding's dirty flag and passes the same call on to the included
 * edit row.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class EditTextHeaderBinding extends EditTextHeaderBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The array size of 4 covers the root, one include and two views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        0,
        new String[] {"edittext_edit_layout"},
        new int[] {1},
        new int[] {R.layout.edittext_edit_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_right, 3);
  }
  // views
  private final LinearLayout rootLayout;

  public EditTextHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EditTextHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1. Slot 2 becomes backIcon and slot 3 becomes rightText.
    super(bindingComponent, root, 1
        , (EditTextEditBaseBinding) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field holds bit 0x1, so 0x2 marks a full rebind.
        mDirtyFlags = 0x2L;
    }
    // The edit row is invalidated first, and then a single rebind request is made.
    editLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (editLayout.hasPendingBindings()) {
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
    long dirtyFlags = 0;
    // Flags are swapped out under the lock, so later invalidations are not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs the edit row's pending bindings immediately, as part of this pass.
    ViewDataBinding.executeBindingsOn(editLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
