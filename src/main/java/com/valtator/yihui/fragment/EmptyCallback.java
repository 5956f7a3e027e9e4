/*
 * ActivityResultHandler whose onActivityResult ignores its request code, result code and intent
 * and returns.
 */
package com.valtator.yihui.fragment;

import android.content.Intent;

import com.valtator.yihui.callback.ActivityResultHandler;

/**
 * 活动结果处理
 */
class EmptyCallback implements ActivityResultHandler {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
