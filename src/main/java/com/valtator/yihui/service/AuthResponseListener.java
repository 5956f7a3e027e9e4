/*
 * Takes the callbacks of an AhUtil GET request made for one mac value and reports each outcome to
 * BgWriterService through notifyStatus. It also records the result in the sp_key_init_pen
 * preference. A failed request stores -2. A rejected reply stores -1 and resets the service's
 * authState to 0. A successful reply stores 1.
 */
package com.valtator.yihui.service;

import com.valtator.yihui.bean.ApiBaseBean;
import com.valtator.yihui.bean.AuthBaseBean;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.google.gson.Gson;

import nq.com.ahlibrary.utils.AhUtil;

class AuthResponseListener implements AhUtil.AhGetListener {
    final BgWriterService service;
    final String mac;

    AuthResponseListener(BgWriterService service, String no) {
        this.service = service;
        this.mac = no;
    }

    @Override
    public void onFailure(String msg) {
        LogUtils2.error(msg);
        service.notifyStatus(40004, "mac=" + mac);//失败
        PreferenceUtils.putInt(service, "sp_key_init_pen", -2);
    }

    @Override
    public void onResponse(String msg) {
        LogUtils2.info(msg);
        Gson gson = new Gson();
        // A Gson parse error goes to the catch below and is only logged, so neither the preference
        // nor the status is updated in that case.
        try {
            ApiBaseBean bean = gson.fromJson(msg, AuthBaseBean.class);
            // A null bean and one whose isSuccess is false are both treated as rejection.
            if (bean == null || !bean.isSuccess()) {
                PreferenceUtils.putInt(service, "sp_key_init_pen", -1);
                service.notifyStatus(40004, "mac=" + mac);
                service.authState = 0;
            } else {
                PreferenceUtils.putInt(service, "sp_key_init_pen", 1);
                service.notifyStatus(40003, mac);
            }
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
    }

    @Override
    public void onShowMate(String msg) {
        LogUtils2.error(msg);
        service.notifyStatus(40004, msg + "mac=" + mac);//失败
    }
}
