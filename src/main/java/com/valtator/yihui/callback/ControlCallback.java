/*
 * Declares two no-argument hooks, show and hide, for implementers to fill.
 */
package com.valtator.yihui.callback;

public interface ControlCallback {

  void show();
  void hide();
}
