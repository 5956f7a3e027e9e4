/*
 * Exposes two ImageViews, a LinearLayout and three TextViews of one layout as final fields. A
 * subclass finds the views and passes them to the protected constructor. That constructor forwards
 * the binding component, root and local field count to ViewDataBinding and then stores each
 * reference.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemRecordLanguageBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView altNameLabel;

  @NonNull
  public final TextView sizeLabel;

  /**
   * The three TextViews share a type, so swapping them in a subclass call compiles but binds the
   * wrong labels.
   */
  protected ItemRecordLanguageBaseBinding(Object _bindingComponent, @NonNull View root,
      int localFieldCount, ImageView deleteButton, ImageView downloadButton,
      LinearLayout languageLayout, TextView nameLabel, TextView altNameLabel, TextView sizeLabel) {
    super(_bindingComponent, root, localFieldCount);
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.languageLayout = languageLayout;
    this.nameLabel = nameLabel;
    this.altNameLabel = altNameLabel;
    this.sizeLabel = sizeLabel;
  }
}
