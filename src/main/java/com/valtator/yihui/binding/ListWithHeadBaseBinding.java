/*
 * Holds a list screen's included top-head toolbar binding, its recycler view and a tips text. The
 * toolbar binding is registered as contained, so its rebind requests go through this binding.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithHeadBaseBinding extends ViewDataBinding {
  public final ToolbarBaseBinding topHead;

  public final RecyclerView recyclerView;

  public final TextView tipsView;

  protected ListWithHeadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding topHead, RecyclerView recyclerView, TextView tipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topHead = topHead;
    setContainedBinding(this.topHead);
    this.recyclerView = recyclerView;
    this.tipsView = tipsView;
  }
}
