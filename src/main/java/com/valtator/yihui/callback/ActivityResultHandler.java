/*
 * Contract for receiving an Android activity result: request code, result code and intent.
 */
package com.valtator.yihui.callback;

import android.content.Intent;

public interface ActivityResultHandler {

  void onActivityResult(int requestCode, int resultCode, Intent data);
}
