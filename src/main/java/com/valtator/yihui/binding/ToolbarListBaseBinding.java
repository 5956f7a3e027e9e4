/*
 * Holds an included search header binding and a recycler view, both set once by a subclass. The
 * search header is registered as contained, so its rebind requests go through this binding.
 */
package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {
  public final SearchWrapperBaseBinding searchWrapper;

  public final RecyclerView recyclerView;

  protected ToolbarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchWrapperBaseBinding searchWrapper, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchWrapper = searchWrapper;
    setContainedBinding(this.searchWrapper);
    this.recyclerView = recyclerView;
  }
}
