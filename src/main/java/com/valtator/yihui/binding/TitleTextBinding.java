/*
 * Binds a title bar with a text item on the right into fields of TopHeadWithRightBinding. Three
 * ids map to slots 1 to 3, the root LinearLayout fills slot 0, and the constructor passes all four
 * slots up. No variables, includes or observed fields exist, so the binding methods only set, test
 * and clear the dirty flag.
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

public class TitleTextBinding extends TopHeadWithRightBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.tv_right, 3);
	}

	private long mDirtyFlags = -1;

	public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 (R.id.tv_right) is passed before slot 2 (R.id.tv_title); the base constructor's
		// parameter order decides which field each one lands in.
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (LinearLayout) bindings[0]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.headerLayout.setTag(null);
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
			// Set to 1 so hasPendingBindings reports true until executeBindings resets it.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
