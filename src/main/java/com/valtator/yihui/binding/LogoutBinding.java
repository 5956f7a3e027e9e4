/*
 * Binds the logout layout. mapBindings fills a 3-slot array using the id table, with the root
 * LinearLayout in slot 0, and the constructor passes the buttons to the base class. With no
 * variables, observed fields or includes, executeBindings only resets the dirty flags.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class LogoutBinding extends LogoutBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragment_logout, 1);
		sViewsWithIds.put(R.id.fragment_cancel, 2);
	}

	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;

	public LogoutBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private LogoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count is 0 because nothing is observed; leftButton takes slot 2
		// (R.id.fragment_cancel) and rightButton takes slot 1 (R.id.fragment_logout).
		super(bindingComponent, root, 0
				, (Button) bindings[2]
				, (Button) bindings[1]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass through requestRebind.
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
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
