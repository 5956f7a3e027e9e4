/*
 * Builds the note book binding from eight slots: the root at 0, the included main_top_menu_layout
 * at 1, tpl_top_head_with_rbt at 2, and five views found by id at 3 to 7. The private constructor
 * casts each slot into the base fields and keeps the root privately. There are no variables or
 * observed fields. After this binding handles its own dirty flag, invalidation, pending checks and
 * execution are each forwarded to both includes, top menu before header.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class NoteBookBinding extends NoteBookBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Both includes sit under slot 0 and take slots 1 and 2, in the order of their names.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
        0,
        new String[] {"main_top_menu_layout", "tpl_top_head_with_rbt"},
        new int[] {1, 2},
        new int[] {R.layout.main_top_menu_layout, R.layout.tpl_top_head_with_rbt});
    // The ids fill slots 3 to 7, which completes the eight-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_bg, 3);
    sViewsWithIds.put(R.id.rl_book_name, 4);
    sViewsWithIds.put(R.id.tv_note_name, 5);
    sViewsWithIds.put(R.id.tv_select_count, 6);
    sViewsWithIds.put(R.id.rv_note_book, 7);
  }
  // views
  private final LinearLayout rootLayout;

  public NoteBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private NoteBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields. The header comes from slot 2 and the top menu from slot 1, and the
    // recycler at slot 7 is passed before the texts at 5 and 6, so the argument order does not
    // follow the slot order.
    super(bindingComponent, root, 2
        , (TopHeadWithRightBinding) bindings[2]
        , (FourPanelBaseBinding) bindings[1]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[4]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The local fields use bits 0x1 and 0x2, so 0x4 marks a full rebind.
        mDirtyFlags = 0x4L;
    }
    mainTopMenu.invalidateAll();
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
    // Returns true at the first include that has work pending.
    if (mainTopMenu.hasPendingBindings()) {
        return true;
    }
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
    // Both includes run their pending bindings within this pass, top menu first.
    ViewDataBinding.executeBindingsOn(mainTopMenu);
    ViewDataBinding.executeBindingsOn(topHead);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
