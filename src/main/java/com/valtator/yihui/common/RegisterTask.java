/*
 * Runnable that POSTs the registration parameter map to the mobile register endpoint and hands the
 * reply to a RegisterCallback holding this task.
 */
package com.valtator.yihui.common;

import com.valtator.yihui.common.utils.HttpClient2;

import java.util.Map;

final class RegisterTask implements Runnable {

    RegisterTask(Map params) {
        this.params = params;
    }

    final Map params;

    @Override
    public void run() {
        HttpClient2.doPost("https://api.pen-service.example/api/mobile/register", params, new RegisterCallback(this));
    }

}
