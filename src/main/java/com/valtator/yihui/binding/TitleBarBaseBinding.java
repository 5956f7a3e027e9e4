/*
 * Holds a title bar's back icon, right icon, title text and container as public fields filled by a
 * subclass. Unlike the screen-level bindings, the container itself can be the layout root here, as
 * TitleIconBinding passes it.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

	public final ImageView backIcon;
	public final ImageView rightIcon;
	public final LinearLayout titleLayout;
	public final TextView titleText;

	protected TitleBarBaseBinding(Object bindingComponent, View root, int localFieldCount
			, ImageView backIcon
			, ImageView rightIcon
			, LinearLayout titleLayout
			, TextView titleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.backIcon = backIcon;
		this.rightIcon = rightIcon;
		this.titleLayout = titleLayout;
		this.titleText = titleText;
	}
}
