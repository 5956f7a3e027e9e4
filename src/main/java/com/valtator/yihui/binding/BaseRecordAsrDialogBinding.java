/*
 * Holds the dialog's title text, editable content field and save button as public final fields;
 * RecordAsrDialogBinding fills them in this parameter order from views mapped by id.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecordAsrDialogBinding extends ViewDataBinding {
  public final EditText contentEdit;

  public final Button saveButton;

  public final TextView titleText;

  protected BaseRecordAsrDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEdit, Button saveButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }
}
