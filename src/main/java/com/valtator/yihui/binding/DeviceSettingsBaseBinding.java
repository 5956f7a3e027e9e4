/*
 * Holds direct references to the views of the device settings screen so callers can reach them
 * without findViewById. A subclass inflates the layout and supplies each view. The toolbar arrives
 * as its own binding and is registered as a contained binding, so its pending work is tied to this
 * one.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceSettingsBaseBinding extends ViewDataBinding {

	public final TextView titleText;
	public final TextView subtitleText;
	public final ToolbarBaseBinding topHead;
	public final LinearLayout bleNameLayout;
	public final Switch syncSwitch;
	public final LinearLayout unbindLayout;
	public final Switch unbindSwitch;
	public final TextView batteryText;
	public final TextView reportText;

	protected DeviceSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
			, TextView titleText
			, TextView subtitleText
			, ToolbarBaseBinding topHead
			, LinearLayout bleNameLayout
			, Switch syncSwitch
			, LinearLayout unbindLayout
			, Switch unbindSwitch
			, TextView batteryText
			, TextView reportText
	) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.topHead = topHead;
		// This call must come after the field assignment because it registers the object just
		// stored.
		setContainedBinding(this.topHead);
		this.bleNameLayout = bleNameLayout;
		this.syncSwitch = syncSwitch;
		this.unbindLayout = unbindLayout;
		this.unbindSwitch = unbindSwitch;
		this.batteryText = batteryText;
		this.reportText = reportText;
	}
}
