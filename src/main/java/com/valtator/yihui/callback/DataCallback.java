/*
 * Contract that passes a DeviceInfo in through setData, plus a reset hook.
 */
package com.valtator.yihui.callback;

import com.valtator.yihui.data.model.DeviceInfo;

public interface DataCallback {

  void setData(DeviceInfo deviceInfo);
  void reset();
}
