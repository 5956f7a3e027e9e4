/*
 * Binds the notebook pager layout: mapBindings fills a seven-slot array with the pager, the name
 * row and its editor, the delete icon, the creation-time text and the dot container. The private
 * constructor casts those into BaseNoteBookBinding's fields. No variables or observed fields are
 * declared, so binding only moves dirtyFlags between set and clear.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valtator.yihui.R;

public class NoteBookPagerBinding extends BaseNoteBookBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vp_note_book, 1);
    sViewsWithIds.put(R.id.rl_book_name, 2);
    sViewsWithIds.put(R.id.et_note_name, 3);
    sViewsWithIds.put(R.id.iv_edit_del, 4);
    sViewsWithIds.put(R.id.tv_create_time, 5);
    sViewsWithIds.put(R.id.ll_dot_container, 6);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public NoteBookPagerBinding(DataBindingComponent bindingComponent, View root) {
    // The count must be one more than the highest slot in sViewsWithIds, here 6 + 1 = 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NoteBookPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 (vp_note_book) goes last as notesPager, because the base order starts with the name
    // editor at slot 3.
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[5]
        , (ViewPager) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks bit 0 dirty under the lock before asking for a rebind, so hasPendingBindings already
   * reports true when the scheduled pass checks.
   */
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
