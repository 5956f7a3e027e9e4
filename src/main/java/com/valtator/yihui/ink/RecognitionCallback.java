/*
 * Receives a recognition response string, or an error message like those InkEditorListener sends.
 */
package com.valtator.yihui.ink;

public interface RecognitionCallback {
    void onResult(String response);

    void onError(String errMsg);
}
