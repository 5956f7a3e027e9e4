/*
 * Downloads an image from a URL and saves it as a quality-100 JPEG at the page's iconPath. It
 * records that path as the user's icon, then posts a task to the icon view to display it.
 */
package com.valtator.yihui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

// 下载图片并保存到本地
class RegisterPageImageDownloadTask implements Runnable {
    final RegisterPage page;
    final String imageUrl;

    RegisterPageImageDownloadTask(RegisterPage page, String imageUrl) {
        this.page = page;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            // openStream blocks on the network, so on Android this task must run off the main
            // thread.
            Bitmap bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(page.iconPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            page.userInfo.setIcon(page.iconPath);
            Message msg = new Message();
            msg.what = 3;
            // Posting to iconView moves the image update onto that view's UI thread.
            page.iconView.post(new RegisterPageImageSetTask(this));
        } catch (Exception e) {
            // Any failure, including a bad URL or an image that will not decode, ends here. It is
            // printed and no display task is posted.
            e.printStackTrace();
        }
    }

}
