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
        // Both outcomes mark the permission check done. Granted shows the tips popup once, and
        // denied sends handler message 4.
        if (bool.booleanValue()) {
            this.activity.permissionChecked = true;
            if (!this.activity.popupShown) {
                MainActivity mainActivity = this.activity;
                mainActivity.onPermissionsGranted(mainActivity, mainActivity.binding.mainContainer);
                return;
            }
            return;
        }
        this.activity.permissionChecked = true;
        this.activity.handler.sendEmptyMessage(4);
    }
}
