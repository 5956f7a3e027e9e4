/*
 * Holds the input dialog's text field and its two buttons as public final fields;
 * InputDialogBinding supplies them from its mapped views and adds the rebinding logic.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class BaseInputDialogBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final EditText inputEdit;

  public final Button sureButton;

  protected BaseInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, EditText inputEdit, Button sureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.inputEdit = inputEdit;
    this.sureButton = sureButton;
  }
}
