/*
 * Binds the record detail layout: mapBindings fills an eighteen-slot array from seventeen ids, and
 * the private constructor casts each slot into the matching BaseRecordDetailBinding field, keeping
 * slot 0 as the LinearLayout root. The ids are numbered from the container and info header through
 * five tips and value pairs to delete, divider and cancel, while the base constructor takes them
 * grouped by type. No variables or observed fields exist, so rebinding only sets and clears
 * dirtyFlags.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class RecordDetailBinding extends BaseRecordDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_container, 1);
    sViewsWithIds.put(R.id.iv_record_info, 2);
    sViewsWithIds.put(R.id.tv_info, 3);
    // Each tips id sits one slot before its value id, for example tv_len_tips at 4 and tv_len at
    // 5.
    sViewsWithIds.put(R.id.tv_len_tips, 4);
    sViewsWithIds.put(R.id.tv_len, 5);
    sViewsWithIds.put(R.id.tv_text_num_tips, 6);
    sViewsWithIds.put(R.id.tv_text_num, 7);
    sViewsWithIds.put(R.id.tv_size_tips, 8);
    sViewsWithIds.put(R.id.tv_size, 9);
    sViewsWithIds.put(R.id.tv_create_at_tips, 10);
    sViewsWithIds.put(R.id.tv_create_at, 11);
    sViewsWithIds.put(R.id.tv_modify_at_tips, 12);
    sViewsWithIds.put(R.id.tv_modify_at, 13);
    sViewsWithIds.put(R.id.iv_record_delete, 14);
    sViewsWithIds.put(R.id.tv_record_delete, 15);
    sViewsWithIds.put(R.id.view_line, 16);
    sViewsWithIds.put(R.id.tv_cancel, 17);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public RecordDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private RecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Values come before their labels in the base order, so createAt takes slot 11 and then its
    // tips slot 10, and length takes 5 and then 4. The cancel Button comes from tv_cancel at slot
    // 17.
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (Button) bindings[17]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[15]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (View) bindings[16]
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only swaps the flags to zero inside the lock; with no variables there are no view updates to
   * apply.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
