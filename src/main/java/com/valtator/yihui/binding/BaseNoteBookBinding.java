/*
 * Holds the notebook pager screen's views as public final fields: the name editor and its delete
 * icon, the creation-time text, the page container and a dot container. NoteBookPagerBinding fills
 * them, in this parameter order, from views mapped by id.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseNoteBookBinding extends ViewDataBinding {
  public final EditText noteNameEdit;

  public final ImageView editDeleteIcon;

  public final LinearLayout dotContainer;

  public final RelativeLayout bookNameLayout;

  public final TextView createTimeText;

  /**
   * A ViewPager from the androidx viewpager library, so that dependency is needed to compile this
   * class.
   */
  public final ViewPager notesPager;

  protected BaseNoteBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText noteNameEdit, ImageView editDeleteIcon, LinearLayout dotContainer,
      RelativeLayout bookNameLayout, TextView createTimeText, ViewPager notesPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteNameEdit = noteNameEdit;
    this.editDeleteIcon = editDeleteIcon;
    this.dotContainer = dotContainer;
    this.bookNameLayout = bookNameLayout;
    this.createTimeText = createTimeText;
    this.notesPager = notesPager;
  }
}
