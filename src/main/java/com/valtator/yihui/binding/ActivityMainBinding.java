/*
 * Binds the main screen layout to typed view fields. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree and put each view whose id is in sViewsWithIds at
 * that id's slot in an array. The private constructor then casts those slots into the fields of
 * BaseMainBinding. No variables or observed fields exist, so the only state is dirtyFlags, which
 * invalidateAll sets and executeBindings clears, each under the object's lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class ActivityMainBinding extends BaseMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers start at 1 because slot 0 holds the root, so these five ids make the array size
    // of 6 passed below.
    sViewsWithIds.put(R.id.main_container, 1);
    sViewsWithIds.put(R.id.main_note, 2);
    sViewsWithIds.put(R.id.iv_note, 3);
    sViewsWithIds.put(R.id.main_mine, 4);
    sViewsWithIds.put(R.id.iv_mine, 5);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so slot 5 (iv_mine)
    // comes first as mineIcon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
