/*
 * Runnable started by ApiRequests.requestCaptcha that appends the captcha id to the captcha URL
 * path and sends a GET with a CaptchaCallback holding this task.
 */
package com.valtator.yihui.common;

import com.valtator.yihui.common.utils.HttpClient2;

final class CaptchaRequestTask implements Runnable {

    CaptchaRequestTask(String captchaId) {
        this.captchaId = captchaId;
    }

    final String captchaId;

    @Override
    public void run() {
        HttpClient2.doGet("https://api.pen-service.example/api/captcha/" + captchaId, new CaptchaCallback(this));
    }

}
