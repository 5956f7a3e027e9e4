package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.popup.MessagePopup;

// Shows the recognition error together with the pen address.
class NetworkErrorTask implements Runnable {
    final String errorMessage;
    final HwrRecognizeCallback outer;

    NetworkErrorTask(HwrRecognizeCallback hwrrecognizecallback, String s) {
        outer = hwrrecognizecallback;
        errorMessage = s;
    }

    @Override
    public void run() {
        outer.activity.hideLoading();
        // The popup is built only once, so its message keeps the first error text and pen address;
        // later errors reuse it.
        if(outer.activity.messagePopup == null) {
            outer.activity.messagePopup = new MessagePopup(outer.activity, (new StringBuilder()).append(outer.activity.getString(R.string.str_network_error)).append("(").append(errorMessage).append(",mac=").append(PenManager.getInstance().getPenAddress()).append(")").toString(), true);
            outer.activity.messagePopup.setListener(new MessagePopupCallback(this));
        }
        outer.activity.messagePopup.showPopupWindow();
    }
}
