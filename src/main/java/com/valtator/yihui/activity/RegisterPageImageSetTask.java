/*
 * Runs on the icon view's thread after the download and sets the saved file at iconPath as the
 * view's image through a parsed URI.
 */
package com.valtator.yihui.activity;

import android.net.Uri;

// 在主线程显示下载后的图片
class RegisterPageImageSetTask implements Runnable {
    final RegisterPageImageDownloadTask holder;

    RegisterPageImageSetTask(RegisterPageImageDownloadTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.page.iconView.setImageURI(Uri.parse(holder.page.iconPath));
    }
}
