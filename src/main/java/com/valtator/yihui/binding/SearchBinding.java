/*
 * Binds the search layout: mapBindings fills an eight-slot array with the back icon, label input,
 * search button, cancel and note texts, label list and empty layout. The private constructor casts
 * them into BaseSearchBinding's fields. No variables or observed fields are declared, so the bind
 * cycle only sets and clears dirtyFlags under the object's lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class SearchBinding extends BaseSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.label_input, 2);
    sViewsWithIds.put(R.id.btn_search, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_search_note, 5);
    // lv_label is cast to RecyclerView below, so the view at that id must be one.
    sViewsWithIds.put(R.id.lv_label, 6);
    sViewsWithIds.put(R.id.empty_layout, 7);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public SearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order starts with the search button, so slot 3 (btn_search) comes first and slot 1
    // (iv_back) third; the full sequence is 3, 7, 1, 2, 6, 4, 5.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[1]
        , (EditText) bindings[2]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets dirtyFlags to exactly 1 rather than or-ing in bits, since the binding has a single dirty
   * bit.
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
