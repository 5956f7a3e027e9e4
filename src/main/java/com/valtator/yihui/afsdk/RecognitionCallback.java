/*
 * A callback that delivers one recognition outcome as an error string and a response string.
 */
package com.valtator.yihui.afsdk;

public interface RecognitionCallback {
    void onResult(String err, String response);
}
