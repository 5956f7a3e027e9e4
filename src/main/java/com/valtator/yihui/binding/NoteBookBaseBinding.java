/*
 * Holds a note book screen's views: a header with a back icon and right text, a top menu, a
 * background layout, a book name area with name and selection count texts, and a recycler view.
 * Both included bindings, topHead and mainTopMenu, are registered as contained, so their rebind
 * requests go through this binding. All fields are set once by a subclass.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NoteBookBaseBinding extends ViewDataBinding {
  public final TopHeadWithRightBinding topHead;

  public final FourPanelBaseBinding mainTopMenu;

  public final LinearLayout llBg;

  public final RelativeLayout rlBookName;

  public final RecyclerView recyclerView;

  public final TextView noteNameView;

  public final TextView selectCountView;

  protected NoteBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopHeadWithRightBinding topHead, FourPanelBaseBinding mainTopMenu, LinearLayout llBg,
      RelativeLayout rlBookName, RecyclerView recyclerView, TextView noteNameView,
      TextView selectCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topHead = topHead;
    setContainedBinding(this.topHead);
    this.mainTopMenu = mainTopMenu;
    setContainedBinding(this.mainTopMenu);
    this.llBg = llBg;
    this.rlBookName = rlBookName;
    this.recyclerView = recyclerView;
    this.noteNameView = noteNameView;
    this.selectCountView = selectCountView;
  }
}
