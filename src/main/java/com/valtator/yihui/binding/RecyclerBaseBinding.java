/*
 * Exposes a single RecyclerView as a public field for layouts whose only bound view is that list;
 * a subclass supplies it.
 */
package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;

	protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
			, RecyclerView recyclerView
	) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
