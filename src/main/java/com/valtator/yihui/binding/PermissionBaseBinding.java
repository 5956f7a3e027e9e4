/*
 * Holds the permission screen's views as public final fields: a back icon, titles and images for
 * the local, storage and audio entries, and the request button. The subclass supplies each
 * reference in a fixed parameter order and the constructor only copies them. A swapped argument
 * there would therefore attach a field to a different view without any error.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionBaseBinding extends ViewDataBinding {

	public final ImageView backIcon;
	public final TextView localTitle;
	public final Button permissionButton;
	public final ImageView localImage;
	public final TextView storageTitle;
	public final ImageView storageImage;
	public final TextView audioTitle;

	protected PermissionBaseBinding(Object bindingComponent, View root, int localFieldCount
			, ImageView backIcon
			, TextView localTitle
			, Button permissionButton
			, ImageView localImage
			, TextView storageTitle
			, ImageView storageImage
			, TextView audioTitle
	) {
		super(bindingComponent, root, localFieldCount);
		this.backIcon = backIcon;
		this.localTitle = localTitle;
		this.permissionButton = permissionButton;
		this.localImage = localImage;
		this.storageTitle = storageTitle;
		this.storageImage = storageImage;
		this.audioTitle = audioTitle;
	}
}
