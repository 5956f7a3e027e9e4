/*
 * Binds the main layout by walking the inflated tree once. The static table assigns each layout id
 * a slot from 1 to 12, mapBindings returns a 13-slot array with the FrameLayout root in slot 0,
 * and the private constructor casts each slot into the matching base field. No variables, observed
 * fields or includes exist, so the binding methods only track and clear a dirty flag.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class MainBinding extends MainBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_draw_board, 1);
		sViewsWithIds.put(R.id.main_title_layout, 2);
		sViewsWithIds.put(R.id.iv_bt_state, 3);
		sViewsWithIds.put(R.id.iv_main_search, 4);
		sViewsWithIds.put(R.id.main_more_layout, 5);
		sViewsWithIds.put(R.id.iv_main_cancel, 6);
		sViewsWithIds.put(R.id.main_title, 7);
		sViewsWithIds.put(R.id.iv_main_share, 8);
		sViewsWithIds.put(R.id.iv_main_delete, 9);
		sViewsWithIds.put(R.id.main_recycler_view, 10);
		sViewsWithIds.put(R.id.main_create_page, 11);
		sViewsWithIds.put(R.id.main_pen_id, 12);
	}

	private long mDirtyFlags = -1;
	private final FrameLayout rootLayout;

	public MainBinding(DataBindingComponent bindingComponent, View root) {
		// 13 covers the root in slot 0 plus the twelve ids mapped to slots 1 to 12.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from field order: backIcon takes slot 6 (R.id.iv_main_cancel) and
		// drawIcon takes slot 11 (R.id.main_create_page). Changing the table therefore means
		// updating these indices too.
		super(bindingComponent, root, 0
				, (ImageView) bindings[6]
				, (ImageView) bindings[11]
				, (ImageView) bindings[4]
				, (ImageView) bindings[8]
				, (ImageView) bindings[9]
				, (FrameLayout) bindings[1]
				, (ImageView) bindings[3]
				, (LinearLayout) bindings[5]
				, (TextView) bindings[12]
				, (RecyclerView) bindings[10]
				, (TextView) bindings[7]
				, (RelativeLayout) bindings[2]
		);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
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
		// Reading and clearing happen under one lock so hasPendingBindings never sees a
		// half-finished reset of the long.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
