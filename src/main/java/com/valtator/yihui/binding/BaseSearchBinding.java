/*
 * Holds the search screen's views as public final fields: back icon, label input, search button,
 * cancel and search-note texts, the label list and an empty-state layout. SearchBinding supplies
 * them in this parameter order, which is not the order of its id slots.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchBinding extends ViewDataBinding {
  /**
   * Typed as ImageView and filled from the btn_search id.
   */
  public final ImageView searchButton;

  public final LinearLayout emptyLayout;

  public final ImageView backIcon;

  public final EditText labelInput;

  public final RecyclerView labelList;

  public final TextView cancelText;

  public final TextView searchNoteText;

  protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchButton, LinearLayout emptyLayout, ImageView backIcon, EditText labelInput,
      RecyclerView labelList, TextView cancelText, TextView searchNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = searchButton;
    this.emptyLayout = emptyLayout;
    this.backIcon = backIcon;
    this.labelInput = labelInput;
    this.labelList = labelList;
    this.cancelText = cancelText;
    this.searchNoteText = searchNoteText;
  }
}
