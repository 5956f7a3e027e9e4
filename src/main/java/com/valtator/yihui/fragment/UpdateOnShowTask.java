/*
 * Logs whether the signature view exists, then calls the fragment's refreshView only when that
 * view is present and refreshBlocked is false.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.common.utils.LogUtils2;

class UpdateOnShowTask implements Runnable {
    final DrawPageFragment fragment;

    UpdateOnShowTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LogUtils2.info("updateWhenSHow: " + (fragment.signatureView != null));
        if(fragment.signatureView == null || fragment.refreshBlocked){
            return;
        }
        fragment.refreshView();
    }
}
