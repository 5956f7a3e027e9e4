/*
 * Exposes two ImageViews and a TextView as final fields, set once by the protected constructor
 * after ViewDataBinding receives the binding component, root and local field count. The two
 * ImageViews share a type, so their argument order matters.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TagItemBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView nameLabel;

  protected TagItemBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      ImageView deleteButton, ImageView editButton, TextView nameLabel) {
    super(_bindingComponent, root, localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.nameLabel = nameLabel;
  }
}
