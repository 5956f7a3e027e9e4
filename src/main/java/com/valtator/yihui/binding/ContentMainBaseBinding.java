/*
 * Exposes one included note book binding and registers it as contained, so that binding's rebind
 * requests go through this one.
 */
package com.valtator.yihui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentMainBaseBinding extends ViewDataBinding {
  public final BaseNoteBookBinding noteBook;

  protected ContentMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseNoteBookBinding noteBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteBook = noteBook;
    setContainedBinding(this.noteBook);
  }
}
