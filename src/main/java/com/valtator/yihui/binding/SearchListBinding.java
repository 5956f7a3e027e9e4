/*
 * Builds a searchable list binding from three slots: the root at 0, the included
 * tpl_top_head_with_search layout at 1 and recyclerView at 2. The include is cast to
 * SearchWrapperBaseBinding and given to the base class as searchWrapper, while the root is kept
 * privately. Invalidation, pending checks and execution are each forwarded to that search header
 * after this binding has handled its own dirty flag.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class SearchListBinding extends ToolbarListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: the root, the search header include and one view found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
        0,
        new String[] {"tpl_top_head_with_search"},
        new int[] {1},
        new int[] {R.layout.tpl_top_head_with_search});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  // views
  private final LinearLayout rootLayout;

  public SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field. Slot 1 becomes searchWrapper and slot 2 becomes the recycler.
    super(bindingComponent, root, 1
        , (SearchWrapperBaseBinding) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field takes bit 0x1, so 0x2 marks a full rebind.
        mDirtyFlags = 0x2L;
    }
    searchWrapper.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked only once this binding's own flags are clear.
    if (searchWrapper.hasPendingBindings()) {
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs the search header's pending bindings within this pass.
    ViewDataBinding.executeBindingsOn(searchWrapper);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
