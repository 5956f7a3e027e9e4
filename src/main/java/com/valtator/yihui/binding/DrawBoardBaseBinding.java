/*
 * Exposes the draw-board screen's toolbar binding, content frame and top tips layout as public
 * fields filled by a subclass. The toolbar binding is registered as contained right after
 * assignment, so it is driven through this binding.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DrawBoardBaseBinding extends ViewDataBinding {

	public final ToolbarBaseBinding topHead;
	public final FrameLayout contentLayout;
	public final RelativeLayout rlTopTips;

	protected DrawBoardBaseBinding(Object bindingComponent, View root, int localFieldCount
			, ToolbarBaseBinding topHead
			, FrameLayout contentLayout
			, RelativeLayout rlTopTips
	) {
		super(bindingComponent, root, localFieldCount);
		this.topHead = topHead;
		setContainedBinding(this.topHead);
		this.contentLayout = contentLayout;
		this.rlTopTips = rlTopTips;
	}
}
