/*
 * Pairs an included search box binding with a back icon; the search binding is registered as
 * contained right after assignment so it is rebound through this wrapper.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchWrapperBaseBinding extends ViewDataBinding {

	public final SearchBaseBinding searchWrapper;
	public final ImageView backIcon;

	protected SearchWrapperBaseBinding(Object bindingComponent, View root, int localFieldCount
			, SearchBaseBinding searchWrapper
			, ImageView backIcon
	) {
		super(bindingComponent, root, localFieldCount);
		this.searchWrapper = searchWrapper;
		setContainedBinding(this.searchWrapper);
		this.backIcon = backIcon;
	}
}
