/*
 * Collects the main screen's views as public final fields: the title bar icons and text, the pen
 * id label, the note list RecyclerView and the frames around them. The constructor only copies the
 * references it receives. A subclass decides which inflated view becomes which field, so the
 * pairing of field name and layout id is set there, not here. No included binding is held, so
 * nothing is registered as contained.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainBaseBinding extends ViewDataBinding {

	public final ImageView backIcon;
	public final ImageView drawIcon;
	public final ImageView searchIcon;
	public final ImageView shareIcon;
	public final ImageView deleteIcon;
	public final FrameLayout createPageLayout;
	public final ImageView btStateIcon;
	public final LinearLayout moreLayout;
	public final TextView penIdText;
	public final RecyclerView recyclerView;
	public final TextView titleText;
	public final RelativeLayout titleLayout;

	protected MainBaseBinding(Object bindingComponent, View root, int localFieldCount
			, ImageView backIcon
			, ImageView drawIcon
			, ImageView searchIcon
			, ImageView shareIcon
			, ImageView deleteIcon
			, FrameLayout createPageLayout
			, ImageView btStateIcon
			, LinearLayout moreLayout
			, TextView penIdText
			, RecyclerView recyclerView
			, TextView titleText
			, RelativeLayout titleLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.backIcon = backIcon;
		this.drawIcon = drawIcon;
		this.searchIcon = searchIcon;
		this.shareIcon = shareIcon;
		this.deleteIcon = deleteIcon;
		this.createPageLayout = createPageLayout;
		this.btStateIcon = btStateIcon;
		this.moreLayout = moreLayout;
		this.penIdText = penIdText;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.titleLayout = titleLayout;
	}
}
