package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

/**
 * Wraps one included note book layout in slot 1 and maps no other ids.
 */
public class ContentMainBinding extends ContentMainBaseBinding {
  private static final b_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new b_2(2);
    sIncludes.a(
        0,
        new String[] {"content_main"},
        new int[] {1},
        new int[] {R.layout.content_main});
    // Null, since only the root and the include need slots.
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;

  public ContentMainBinding(androidx.databinding.f bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ContentMainBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (BaseNoteBookBinding) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    b(root);
    g();
  }

  @Override
  public void g() {
    synchronized(this) {
        // 0x2 marks a full rebind above the child's field bit.
        mDirtyFlags = 0x2L;
    }
    // Propagates the rebind to the note book child.
    noteBook.g();
    h();
  }

  @Override
  public boolean f() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (noteBook.f()) {
        return true;
    }
    return false;
  }

  @Override
  protected void c() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ViewDataBinding.c(noteBook);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
