/*
 * Binds the note preview layout into fields declared by NoteBookSelectBaseBinding. mapBindings
 * fills an 8-slot array: the RelativeLayout root in slot 0, an included tpl_top_head_with_rbt
 * binding in slot 1, and six id-mapped views in slots 2 to 7. The included header is treated as a
 * child: executeBindings forwards to it, hasPendingBindings also asks it, and invalidateAll
 * invalidates it before requesting a rebind.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;

public class NotePreviewBinding extends NoteBookSelectBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes.setIncludes(0, new String[]{"tpl_top_head_with_rbt"}, new int[]{1}, new int[]{R.layout.tpl_top_head_with_rbt});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_draw_board, 2);
		sViewsWithIds.put(R.id.rl_preview, 3);
		sViewsWithIds.put(R.id.tv_layout, 4);
		sViewsWithIds.put(R.id.tv_cancel, 5);
		sViewsWithIds.put(R.id.tv_all, 6);
		sViewsWithIds.put(R.id.rv_note_book, 7);
	}

	private long mDirtyFlags = -1;
	private final RelativeLayout rootLayout2;

	public NotePreviewBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private NotePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is cast to TopHeadWithRightBinding, so the included layout must produce that
		// binding type or construction throws ClassCastException.
		super(bindingComponent, root, 1
				, (TopHeadWithRightBinding) bindings[1]
				, (LinearLayout) bindings[2]
				, (RelativeLayout) bindings[3]
				, (RecyclerView) bindings[7]
				, (TextView) bindings[6]
				, (TextView) bindings[5]
				, (LinearLayout) bindings[4]
		);
		this.rootLayout2 = (RelativeLayout) bindings[0];
		this.rootLayout2.setTag(null);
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
			// Value 2 flags this binding; the header tracks its own flags and is invalidated
			// separately on the next line.
			mDirtyFlags = 2;
		}
		topHead.invalidateAll();
		requestRebind();
	}
}
