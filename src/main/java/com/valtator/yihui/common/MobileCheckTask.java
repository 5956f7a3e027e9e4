/*
 * Runnable that appends the mobile number to the check path and sends a GET whose reply
 * MobileCheckCallback handles.
 */
package com.valtator.yihui.common;

import com.valtator.yihui.common.utils.HttpClient2;

final class MobileCheckTask implements Runnable {

    MobileCheckTask(String mobile) {
        this.mobile = mobile;
    }

    final String mobile;

    @Override
    public void run() {
        HttpClient2.doGet("https://api.pen-service.example/api/check/mobile/" + mobile, new MobileCheckCallback(this));
    }

}
