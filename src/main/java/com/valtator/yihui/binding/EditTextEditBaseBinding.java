/*
 * Holds the name edit field and the delete area of a text editing row, set once by a subclass
 * through the protected constructor and exposed as public final fields.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextEditBaseBinding extends ViewDataBinding {
  public final EditText nameEdit;

  public final LinearLayout deleteLayout;

  protected EditTextEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameEdit, LinearLayout deleteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.deleteLayout = deleteLayout;
  }
}
