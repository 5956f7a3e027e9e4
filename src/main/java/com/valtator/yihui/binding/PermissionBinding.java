/*
 * Binds the permission layout. Seven ids map to slots 1 to 7, mapBindings returns an 8-slot array
 * with the LinearLayout root at slot 0, and the constructor routes those slots into the base
 * fields. Having no variables, includes or observed fields, it only keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class PermissionBinding extends PermissionBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.permission_local_image, 1);
		sViewsWithIds.put(R.id.permission_local_title, 2);
		sViewsWithIds.put(R.id.permission_storage_image, 3);
		sViewsWithIds.put(R.id.permission_storage_title, 4);
		sViewsWithIds.put(R.id.permission_audio_image, 5);
		sViewsWithIds.put(R.id.permission_audio_title, 6);
		sViewsWithIds.put(R.id.permission_btn, 7);
	}

	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;

	public PermissionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Pairing is by slot, not by name: backIcon receives slot 5 (R.id.permission_audio_image),
		// localTitle slot 6 (R.id.permission_audio_title) and audioTitle slot 4
		// (R.id.permission_storage_title).
		super(bindingComponent, root, 0
				, (ImageView) bindings[5]
				, (TextView) bindings[6]
				, (Button) bindings[7]
				, (ImageView) bindings[1]
				, (TextView) bindings[2]
				, (ImageView) bindings[3]
				, (TextView) bindings[4]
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
			// Any nonzero value makes hasPendingBindings report true until the next
			// executeBindings.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
