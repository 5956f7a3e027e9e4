/*
 * Binds a dialog layout with a title, editable content and a save button: mapBindings places them
 * at slots 1 to 3 of a four-slot array, and the private constructor casts them into
 * BaseRecordAsrDialogBinding's fields. The binding holds no variables, so its only state is
 * dirtyFlags, set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class RecordAsrDialogBinding extends BaseRecordAsrDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialog_record_asr_title, 1);
    sViewsWithIds.put(R.id.dialog_record_asr_content, 2);
    sViewsWithIds.put(R.id.dialog_record_asr_save, 3);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public RecordAsrDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecordAsrDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is content, save, title, so slots 2, 3 and 1 are passed in that sequence.
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (Button) bindings[3]
        , (TextView) bindings[1]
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
   * Returns false for every id because the layout declares no variables to receive.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Never asks for a rebind, since the localFieldCount of 0 passed above registers no observed
   * fields.
   */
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
