/*
 * Captures the signature view as a bitmap, queues NewPageCallback through RxHelper.runOnMain, and
 * then either writes the bitmap as the current page's .jpg or deletes that file. The image is kept
 * only when the page is not blank and auto save is enabled in SmartPenApp.
 */
package com.valtator.yihui.fragment;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.ResultCallback;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.FileUtils2;

class PageSaveCallback implements ResultCallback<Void> {
    final DrawPageFragment fragment;
    final String notebookId;

    PageSaveCallback(DrawPageFragment fragment, String notebookId) {
        this.fragment = fragment;
        this.notebookId = notebookId;
    }

    @Override
    public void onResult(Void unused) {
        // Without a signature view nothing is saved or deleted, and NewPageCallback is not queued
        // either.
        if (fragment.signatureView == null) {
            return;
        }
        Bitmap bitmap = fragment.signatureView.getSignatureBitmap();
        RxHelper.runOnMain(new NewPageCallback(this));
        // 去除笔迹的情况下，不保存图片
        if (!DrawPageFragment.isBlankSignature(fragment, bitmap) && SmartPenApp.getInstance().isAutoSaveEnabled()) {
            String bitmapName = UserSession.getPagePath(notebookId, UserSession.getCurrentPage(), ".jpg");
            FileUtils2.saveBitmap(bitmap, bitmapName, 1);
        } else { // 如果用户请求不保存笔迹，则删除对应的bitmap
            // The delete path builds the file name from the notebookId and the current page, as
            // the save path does.
            FileUtils.delete(UserSession.getPagePath(notebookId, UserSession.getCurrentPage(), ".jpg"));
        }
    }
}
