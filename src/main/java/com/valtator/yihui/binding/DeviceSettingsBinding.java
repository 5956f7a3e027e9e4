/*
 * Concrete binding for the device settings layout. A static table maps view ids to slots,
 * mapBindings fills a 10-slot array from the inflated tree, and the private constructor hands the
 * slots to the base fields. The layout declares no variables, so setVariable and onFieldChange
 * reject everything, and executeBindings only clears the dirty flags and forwards to the included
 * toolbar. hasPendingBindings and invalidateAll read and write mDirtyFlags under the same lock and
 * cascade to topHead.
 */
package com.valtator.yihui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.R;

public class DeviceSettingsBinding extends DeviceSettingsBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
	private static final SparseIntArray sViewsWithIds;

	static {
		// The include under slot 0, the root, is bound into slot 1 as a tpl_top_head binding;
		// slots 2 to 9 come from the id table below.
		sIncludes.setIncludes(0, new String[]{"tpl_top_head"}, new int[]{1}, new int[]{R.layout.tpl_top_head});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ble_name, 2);
		sViewsWithIds.put(R.id.battery, 3);
		sViewsWithIds.put(R.id.tv_offline_data_clean, 4);
		sViewsWithIds.put(R.id.switch_sync_layout, 5);
		sViewsWithIds.put(R.id.switch_sync, 6);
		sViewsWithIds.put(R.id.switch_unbind, 7);
		sViewsWithIds.put(R.id.ll_report_log, 8);
		sViewsWithIds.put(R.id.tv_report, 9);
	}

	/**
	 * Starts as -1 with every bit set; the constructor's invalidateAll replaces it with 2 before
	 * any binding pass runs.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;

	public DeviceSettingsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count is 1 here. Slots pass to the base fields by position, for example
		// titleText gets slot 3 (R.id.battery) and reportText gets slot 9 (R.id.tv_report).
		super(bindingComponent, root, 1
				, (TextView) bindings[3]
				, (TextView) bindings[2]
				, (ToolbarBaseBinding) bindings[1]
				, (LinearLayout) bindings[8]
				, (Switch) bindings[6]
				, (LinearLayout) bindings[5]
				, (Switch) bindings[7]
				, (TextView) bindings[4]
				, (TextView) bindings[9]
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
		// Runs the included toolbar's pending bindings as part of this pass.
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
		topHead.invalidateAll();
		requestRebind();
	}

}
