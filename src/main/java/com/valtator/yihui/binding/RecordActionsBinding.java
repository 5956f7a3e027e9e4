/*
 * Binds the record actions layout, where each of five actions has a layout, an icon and a text.
 * mapBindings fills a sixteen-slot array with the ids grouped per action, three slots each. The
 * private constructor regroups them by view type for BaseRecordActionsBinding. No variables or
 * observed fields exist, so the bind cycle only sets and clears dirtyFlags.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class RecordActionsBinding extends BaseRecordActionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each action takes three consecutive slots, layout then icon then text: hand_reco 1 to 3,
    // playback 4 to 6, record_play 7 to 9, share 10 to 12, notes_clean 13 to 15.
    sViewsWithIds.put(R.id.ll_hand_reco, 1);
    sViewsWithIds.put(R.id.iv_hand_reco, 2);
    sViewsWithIds.put(R.id.tv_hand_reco, 3);
    sViewsWithIds.put(R.id.ll_playback, 4);
    sViewsWithIds.put(R.id.iv_playback, 5);
    sViewsWithIds.put(R.id.tv_playback, 6);
    sViewsWithIds.put(R.id.ll_record_play, 7);
    sViewsWithIds.put(R.id.iv_record_play, 8);
    sViewsWithIds.put(R.id.tv_record_play, 9);
    sViewsWithIds.put(R.id.ll_share, 10);
    sViewsWithIds.put(R.id.iv_share, 11);
    sViewsWithIds.put(R.id.tv_share, 12);
    sViewsWithIds.put(R.id.ll_notes_clean, 13);
    sViewsWithIds.put(R.id.iv_notes_clean, 14);
    sViewsWithIds.put(R.id.tv_notes_clean, 15);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public RecordActionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private RecordActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Icons are passed first in the base action order hand_reco, notes_clean, playback,
    // record_play, share, giving slots 2, 14, 5, 8, 11. Layouts and texts follow the same action
    // order, each one slot below or above its icon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[14]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[15]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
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

  /**
   * Reads dirtyFlags under the same lock as the writers; it is true after any invalidateAll until
   * the next executeBindings.
   */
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
