/*
 * Hides the loading indicator and shows the activity's shared message popup, whose text joins the
 * network error string, the error message and the pen address in parentheses. Confirming the popup
 * closes it through MessagePopupCallback.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.MessagePopup;

// Shows the recognition error together with the pen address.
class NetworkErrorTask implements Runnable {
    final String errorMessage;
    final HwrRecognizeCallback callback;

    NetworkErrorTask(HwrRecognizeCallback callback, String s) {
        this.callback = callback;
        errorMessage = s;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        // The popup is built only once, so a later error shows the message text from the first
        // one.
        if(callback.activity.messagePopup == null) {
            callback.activity.messagePopup = new MessagePopup(callback.activity, (new StringBuilder()).append(callback.activity.getString(R.string.str_network_error)).append("(").append(errorMessage).append(",mac=").append(PenManager.getInstance().getPenAddress()).append(")").toString(), true);
            callback.activity.messagePopup.setListener(new MessagePopupCallback(this));
        }
        callback.activity.messagePopup.showPopupWindow();
    }
}
