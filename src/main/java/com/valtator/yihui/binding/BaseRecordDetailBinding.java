/*
 * Holds the record detail layout's views as public final fields: the info header, five label and
 * value pairs (length, text count, size, created, modified), the delete row, a divider and a
 * cancel button. RecordDetailBinding passes its mapped views in this parameter order, which
 * differs from the id slot order, so the two lists must be kept matched by hand.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecordDetailBinding extends ViewDataBinding {
  public final ImageView recordDeleteIcon;

  public final ImageView recordInfoIcon;

  public final RelativeLayout containerLayout;

  public final Button cancelButton;

  public final TextView createAtText;

  /**
   * Each label field such as createAtLabel takes the matching tips id in RecordDetailBinding,
   * while the plain field createAtText takes the value id.
   */
  public final TextView createAtLabel;

  public final TextView infoText;

  public final TextView lengthText;

  public final TextView lengthLabel;

  public final TextView modifyAtText;

  public final TextView modifyAtLabel;

  public final TextView recordDeleteText;

  public final TextView sizeText;

  public final TextView sizeLabel;

  public final TextView textNumText;

  public final TextView textNumLabel;

  /**
   * Typed as plain View, so any view class can sit at view_line.
   */
  public final View dividerView;

  protected BaseRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recordDeleteIcon, ImageView recordInfoIcon, RelativeLayout containerLayout,
      Button cancelButton, TextView createAtText, TextView createAtLabel, TextView infoText,
      TextView lengthText, TextView lengthLabel, TextView modifyAtText, TextView modifyAtLabel,
      TextView recordDeleteText, TextView sizeText, TextView sizeLabel, TextView textNumText,
      TextView textNumLabel, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordDeleteIcon = recordDeleteIcon;
    this.recordInfoIcon = recordInfoIcon;
    this.containerLayout = containerLayout;
    this.cancelButton = cancelButton;
    this.createAtText = createAtText;
    this.createAtLabel = createAtLabel;
    this.infoText = infoText;
    this.lengthText = lengthText;
    this.lengthLabel = lengthLabel;
    this.modifyAtText = modifyAtText;
    this.modifyAtLabel = modifyAtLabel;
    this.recordDeleteText = recordDeleteText;
    this.sizeText = sizeText;
    this.sizeLabel = sizeLabel;
    this.textNumText = textNumText;
    this.textNumLabel = textNumLabel;
    this.dividerView = dividerView;
  }
}
