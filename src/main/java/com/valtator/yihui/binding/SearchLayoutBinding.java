/*
 * Binds the search box layout by mapping two ids to slots 1 and 2 and keeping the RelativeLayout
 * root in slot 0 of a 3-slot array. It declares nothing to bind, so executeBindings only clears
 * the dirty flag that invalidateAll raises and requestRebind schedules.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class SearchLayoutBinding extends SearchBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.et_search_note_name, 1);
		sViewsWithIds.put(R.id.ll_search, 2);
	}

	private long mDirtyFlags = -1;
	private final RelativeLayout rootLayout;

	public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
		// 3 slots: the root plus the EditText and the LinearLayout from the id table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (EditText) bindings[1]
				, (LinearLayout) bindings[2]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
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
			// The constructor's call here marks the binding as pending, so the first pass runs
			// before hasPendingBindings can report false.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
