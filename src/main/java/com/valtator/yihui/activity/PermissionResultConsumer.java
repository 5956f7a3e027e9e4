/*
 * Receives the permission request result on the main page and marks the check done either way.
 * When granted and no popup is shown, setup continues; when refused, message 4 is sent to the
 * activity's handler.
 */
package com.valtator.yihui.activity;

import io.reactivex.functions.Consumer;

/**
 * 权限请求结果处理
 */
class PermissionResultConsumer implements Consumer<Boolean> {
    final MainActivity activity;

    PermissionResultConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void accept(Boolean bool) throws Exception {
        if (bool) {
            this.activity.permissionChecked = true;
            if (!this.activity.popupShown) {
                this.activity.onPermissionsGranted(this.activity, this.activity.binding.mainContainer);
                return;
            }
            return;
        }
        this.activity.permissionChecked = true;
        this.activity.handler.sendEmptyMessage(4);
    }
}
