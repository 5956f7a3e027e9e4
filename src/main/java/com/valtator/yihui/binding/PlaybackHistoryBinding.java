/*
 * Binds the playback history layout to BasePlaybackHistoryBinding: mapBindings fills an eight-slot
 * array from the ids below. The private constructor casts the slots, including the root at slot 0,
 * into the base constructor's arguments. No variables or observed fields exist, so the bind cycle
 * only sets dirtyFlags in invalidateAll and clears it in executeBindings, both under the object's
 * lock.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class PlaybackHistoryBinding extends BasePlaybackHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the slots run 1 to
   * 7 and the array size is 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl_play, 1);
    sViewsWithIds.put(R.id.iv_play, 2);
    sViewsWithIds.put(R.id.record_history_cur_time, 3);
    sViewsWithIds.put(R.id.record_history_see_bar, 4);
    sViewsWithIds.put(R.id.record_history_total_time, 5);
    sViewsWithIds.put(R.id.tv_speed, 6);
    sViewsWithIds.put(R.id.ll_bottom_menu, 7);
  }

  private long dirtyFlags = -1;

  public PlaybackHistoryBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is one root slot plus seven id slots. Adding an id to the map means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PlaybackHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed to the base as a FrameLayout, so the layout's top view must be a
    // FrameLayout or the cast throws.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[3]
        , (SeekBar) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        );
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the binding can later be found from the view.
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
   * Flags are read and zeroed in one locked step, so a concurrent invalidateAll is either seen
   * here or left pending for the next pass.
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
