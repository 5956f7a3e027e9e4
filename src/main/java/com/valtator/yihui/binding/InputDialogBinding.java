/*
 * Binds the input dialog layout: mapBindings collects the edit field and two buttons into a
 * four-slot array, and the private constructor casts them into BaseInputDialogBinding's fields.
 * With no variables or observed fields, rebinding only sets and clears dirtyFlags under the
 * object's lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class InputDialogBinding extends BaseInputDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_input_edit, 1);
    sViewsWithIds.put(R.id.dialog_input_cancel, 2);
    sViewsWithIds.put(R.id.dialog_input_sure, 3);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Starts as -1 with every bit set, and the constructor's invalidateAll then replaces it with 1;
   * any non-zero value reads as a pending bind.
   */
  private long dirtyFlags = -1;

  public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is cancel, edit, sure, so slots 2, 1 and 3 are passed in that sequence.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (EditText) bindings[1]
        , (Button) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variables are declared, so every id is refused by returning false.
   */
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
