/*
 * Wraps a root linear layout that includes a note book layout. mapBindings fills two slots, the
 * root at 0 and the include at 1, and the include is cast and handed to the base class.
 * Invalidation, pending checks and execution are all forwarded to that single include. This
 * binding keeps only its own dirty flag.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class ContentMainBinding extends ContentMainBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the parent of the include, which lands in slot 1 under the name content_main.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(
        0,
        new String[] {"content_main"},
        new int[] {1},
        new int[] {R.layout.content_main});
    // No views are looked up by id; every slot is filled by either the root or the include.
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;

  public ContentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ContentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (BaseNoteBookBinding) bindings[1]
        );
    // The root is kept privately here, because the base class exposes only the include.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field takes bit 0x1, so 0x2 is the invalidate-all mark.
        mDirtyFlags = 0x2L;
    }
    noteBook.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Consulted only when this binding's own flags are clear.
    if (noteBook.hasPendingBindings()) {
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
    ViewDataBinding.executeBindingsOn(noteBook);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
