/*
 * Exposes four LinearLayouts as final fields, set once by the protected constructor after
 * ViewDataBinding receives the binding component, root and local field count. Subclasses must pass
 * the panels in first-to-fourth order, since all four share a type and a swap would still compile.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public abstract class FourPanelBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final LinearLayout fourthPanel;

  protected FourPanelBaseBinding(Object _bindingComponent, @NonNull View root, int localFieldCount,
      LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel,
      LinearLayout fourthPanel) {
    super(_bindingComponent, root, localFieldCount);
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
  }
}
