/*
 * Declares a callback contract with two no-argument hooks, begin and finish.
 */
package com.valtator.yihui.callback;

public interface ActionCallback {

  void begin();
  void finish();
}
