/*
 * Binds the login layout: mapBindings gathers the logo, login containers and provider views into a
 * nine-slot array by id. The private constructor casts each slot into BaseLoginBinding's fields
 * and takes slot 0 as the RelativeLayout root. The binding declares no variables or observed
 * fields, so its bind cycle only tracks and clears dirtyFlags.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class LoginBinding extends BaseLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_logo, 1);
    sViewsWithIds.put(R.id.ll_login, 2);
    sViewsWithIds.put(R.id.layout_weixin_login, 3);
    sViewsWithIds.put(R.id.layout_facebook_login, 4);
    sViewsWithIds.put(R.id.ll_others_text, 5);
    sViewsWithIds.put(R.id.ll_others, 6);
    sViewsWithIds.put(R.id.layout_qq_login, 7);
    sViewsWithIds.put(R.id.layout_twitter_login, 8);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's order, 1, 4, 7, 8, 3, 2, 6, 5. For example, slot
    // 7 (layout_qq_login) must hold an ImageView or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[5]
        );
    // The root is cast to RelativeLayout here, so this cast fails if the layout's top view is a
    // different type.
    this.rootLayout = (RelativeLayout) bindings[0];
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
   * Copies and zeroes the flags inside the lock so hasPendingBindings turns false; nothing else
   * follows, since there are no bound expressions.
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
