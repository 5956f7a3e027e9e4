/*
 * Exposes the page display screen's toolbar binding, draw board container, preview layout and note
 * RecyclerView as public fields set once by a subclass. The toolbar binding is registered as
 * contained immediately after being stored, so its bindings run under this binding's control.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PageDisplayBaseBinding extends ViewDataBinding {

	public final ToolbarBaseBinding topHead;
	public final LinearLayout drawBoardLayout;
	public final RelativeLayout previewLayout;
	public final RecyclerView noteRecyclerView;

	protected PageDisplayBaseBinding(Object bindingComponent, View root, int localFieldCount
			, ToolbarBaseBinding topHead
			, LinearLayout drawBoardLayout
			, RelativeLayout previewLayout
			, RecyclerView noteRecyclerView
	) {
		super(bindingComponent, root, localFieldCount);
		this.topHead = topHead;
		setContainedBinding(this.topHead);
		this.drawBoardLayout = drawBoardLayout;
		this.previewLayout = previewLayout;
		this.noteRecyclerView = noteRecyclerView;
	}
}
