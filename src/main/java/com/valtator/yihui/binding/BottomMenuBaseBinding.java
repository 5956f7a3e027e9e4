/*
 * Holds typed references to the views of a bottom menu: a mic area, revoke controls, pen, erase
 * and clean-size controls, a color plate, a book background selector, a record counter and two
 * included record bindings. A subclass finds these views and passes them in through the protected
 * constructor. After that they stay fixed in the final fields.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomMenuBaseBinding extends ViewDataBinding {
  public final FrameLayout micLayout;

  public final RecordStatusBinding recordStatusLayout;

  public final RecordStopBinding recordStopLayout;

  public final ImageView cleanSizeIcon;

  public final ImageView micIcon;

  public final ImageView penSizeIcon;

  public final ImageView revokeIcon;

  public final FrameLayout revokeLayout;

  public final LinearLayout bookBgTypeLayout;

  public final LinearLayout cleanSizeLayout;

  public final LinearLayout colorsPlateLayout;

  public final FrameLayout rootLayout;

  public final LinearLayout penEraseLayout;

  public final LinearLayout penSizeLayout;

  public final TextView recordsCounter;

  /**
   * Arguments are stored as given, so a subclass must pass them in exactly this parameter order.
   * The local field count goes to ViewDataBinding for its listener slots.
   */
  protected BottomMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout micLayout, RecordStatusBinding recordStatusLayout,
      RecordStopBinding recordStopLayout, ImageView cleanSizeIcon, ImageView micIcon,
      ImageView penSizeIcon, ImageView revokeIcon, FrameLayout revokeLayout,
      LinearLayout bookBgTypeLayout, LinearLayout cleanSizeLayout,
      LinearLayout colorsPlateLayout, FrameLayout rootLayout, LinearLayout penEraseLayout,
      LinearLayout penSizeLayout, TextView recordsCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micLayout = micLayout;
    this.recordStatusLayout = recordStatusLayout;
    // Registers each included record binding as contained by this one, so its rebind requests are
    // routed through this parent instead of being scheduled on their own.
    setContainedBinding(this.recordStatusLayout);
    this.recordStopLayout = recordStopLayout;
    setContainedBinding(this.recordStopLayout);
    this.cleanSizeIcon = cleanSizeIcon;
    this.micIcon = micIcon;
    this.penSizeIcon = penSizeIcon;
    this.revokeIcon = revokeIcon;
    this.revokeLayout = revokeLayout;
    this.bookBgTypeLayout = bookBgTypeLayout;
    this.cleanSizeLayout = cleanSizeLayout;
    this.colorsPlateLayout = colorsPlateLayout;
    this.rootLayout = rootLayout;
    this.penEraseLayout = penEraseLayout;
    this.penSizeLayout = penSizeLayout;
    this.recordsCounter = recordsCounter;
  }
}
