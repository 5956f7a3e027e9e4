/*
 * Builds the list-with-head binding from four slots: the root at 0, the included tpl_top_head
 * toolbar at 1, tv_tips at 2 and recyclerView at 3. The private constructor casts the include to
 * ToolbarBaseBinding and passes it, along with the list and tips views, to the base class.
 * Invalidation, pending checks and execution are each forwarded to the toolbar after this binding
 * has handled its own dirty flag.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class ListWithHeadBinding extends ListWithHeadBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: the root, one include and two views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        0,
        new String[] {"tpl_top_head"},
        new int[] {1},
        new int[] {R.layout.tpl_top_head});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tips, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  private final LinearLayout rootLayout;

  public ListWithHeadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListWithHeadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes recyclerView and slot 2 becomes tipsView, so the argument order differs from
    // the slot order.
    super(bindingComponent, root, 1
        , (ToolbarBaseBinding) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With one local field on bit 0x1, 0x2 marks a full rebind.
        mDirtyFlags = 0x2L;
    }
    topHead.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Consulted only when this binding has no dirty bits.
    if (topHead.hasPendingBindings()) {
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
    // The toolbar's pending bindings run inside this pass.
    ViewDataBinding.executeBindingsOn(topHead);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
