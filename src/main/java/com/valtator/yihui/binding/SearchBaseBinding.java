/*
 * Holds the search box's EditText and its surrounding layout as public fields supplied by a
 * subclass; SearchWrapperBaseBinding reaches them through its searchWrapper field.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {

	public final EditText editText;
	public final LinearLayout searchLayout;

	protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount
			, EditText editText
			, LinearLayout searchLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.editText = editText;
		this.searchLayout = searchLayout;
	}
}
