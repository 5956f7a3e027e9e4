/*
 * Keeps the two buttons of the logout layout as public fields; a subclass finds the views and
 * passes them in, and nothing else happens here.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class LogoutBaseBinding extends ViewDataBinding {

	public final Button leftButton;
	public final Button rightButton;

	protected LogoutBaseBinding(Object bindingComponent, View root, int localFieldCount
			, Button leftButton
			, Button rightButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
}
