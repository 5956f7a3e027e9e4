/*
 * Holds the views of a note book selection screen: an included header binding, a background
 * layout, a book name area with name and selection count texts, a recycler view and the root
 * layout. Only the header is an included binding, so it alone is registered as contained and
 * routes its rebind requests through this binding. The rest are plain view references set once by
 * a subclass.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NoteBookSelectBaseBinding extends ViewDataBinding {
  public final TopHeadWithRightBinding topHead;

  public final LinearLayout llBg;

  public final RelativeLayout rlBookName;

  public final RecyclerView recyclerView;

  public final TextView noteNameView;

  public final TextView selectCountView;

  public final LinearLayout rootLayout;

  protected NoteBookSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopHeadWithRightBinding topHead, LinearLayout llBg, RelativeLayout rlBookName,
      RecyclerView recyclerView, TextView noteNameView, TextView selectCountView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topHead = topHead;
    setContainedBinding(this.topHead);
    this.llBg = llBg;
    this.rlBookName = rlBookName;
    this.recyclerView = recyclerView;
    this.noteNameView = noteNameView;
    this.selectCountView = selectCountView;
    this.rootLayout = rootLayout;
  }
}
