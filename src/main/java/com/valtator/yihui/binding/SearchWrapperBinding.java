/*
 * Binds a layout that includes edittext_search_layout: the include table puts that binding in slot
 * 1, the id table puts the back icon in slot 2, and the LinearLayout root sits in slot 0. The
 * included binding is the only part with binding work. executeBindings forwards to it,
 * hasPendingBindings consults it after its own flag, and invalidateAll invalidates both.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class SearchWrapperBinding extends SearchWrapperBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes.setIncludes(0, new String[]{"edittext_search_layout"}, new int[]{1}, new int[]{R.layout.edittext_search_layout});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 2);
	}

	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;

	public SearchWrapperBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SearchWrapperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The included binding in slot 1 is cast to SearchBaseBinding, so the included layout must
		// produce a subclass of it.
		super(bindingComponent, root, 1
				, (SearchBaseBinding) bindings[1]
				, (ImageView) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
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
		ViewDataBinding.executeBindingsOn(this.searchWrapper);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (searchWrapper.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit value 2 is this binding's own flag; the child's state is reset by the call that
			// follows.
			mDirtyFlags = 2;
		}
		searchWrapper.invalidateAll();
		requestRebind();
	}
}
