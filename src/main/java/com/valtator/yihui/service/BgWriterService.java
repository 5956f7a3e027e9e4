package com.valtator.yihui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.utils.EventBusUtils;

import nq.com.ahlibrary.utils.AhUtil;

/**
 * Bound service that authorises the pen with the AH service; AuthResponseListener stores the
 * result in sp_key_init_pen and reports it with notifyStatus (40003 authorised, 40004 refused).
 */
public class BgWriterService extends Service {

    public static final String EXTRA_MAC = "mac";

    /**
     * 1 while a request is running or after it succeeded; a refusal sets it back to 0.
     */
    int authState;

    private final WriterBinder binder = new WriterBinder();

    public class WriterBinder extends Binder {
        public BgWriterService getService() {
            return BgWriterService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding starts the authorisation with the MAC extra. When the extra is missing, null is
        // passed on.
        authorize(intent.getStringExtra(EXTRA_MAC));
        return binder;
    }

    public void authorize(String mac) {
        // A second request is ignored while one is running or after one has succeeded. Here only
        // stop() clears the state.
        if (authState == 1) {
            return;
        }
        authState = 1;
        AhUtil.authorizeMac(this, mac, new AuthResponseListener(this, mac));
    }

    void notifyStatus(int code, String msg) {
        TagHolder holder = new TagHolder();
        holder.setCode(code);
        holder.setTag(msg);
        // The result reaches subscribers over EventBus as a TagHolder with the code and message.
        EventBusUtils.post(holder);
    }

    public void stop() {
        // The state is reset before stopping, so a later bind authorises again.
        authState = 0;
        stopSelf();
    }
}
