/*
 * Reports the success or failure of an operation with a text message.
 */
package com.valtator.yihui.afsdk;

public interface StatusCallback {
    public void onSuccess(String msg);

    public void onError(String errorMsg);
}
