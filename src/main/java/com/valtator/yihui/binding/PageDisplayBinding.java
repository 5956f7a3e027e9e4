/*
 * Binds the page display layout. The include table places a tpl_top_head binding in slot 1, the id
 * table maps three views to slots 2 to 4, and mapBindings returns the 5 slots that the constructor
 * casts into the base fields. No variables are declared, so the only real binding work is running
 * the toolbar's pending bindings. Pending state is the union of this object's dirty flags and the
 * toolbar's.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class PageDisplayBinding extends PageDisplayBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_draw_board, 2);
		sViewsWithIds.put(R.id.rl_bottom_preview, 3);
		sViewsWithIds.put(R.id.rv_note_book, 4);
	}

	private long mDirtyFlags = -1;
	private final RelativeLayout rootLayout;

	public PageDisplayBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private PageDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0, the RelativeLayout root, is not passed up; it is kept in rootLayout and its tag
		// is cleared below.
		super(bindingComponent, root, 1
				, (ToolbarBaseBinding) bindings[1]
				, (LinearLayout) bindings[2]
				, (RelativeLayout) bindings[3]
				, (RecyclerView) bindings[4]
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
		ViewDataBinding.executeBindingsOn(this.topHead);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (topHead.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
		}
		// Invalidating the toolbar as well makes the next pass refresh both bindings, not just
		// this one.
		topHead.invalidateAll();
		requestRebind();
	}
}
