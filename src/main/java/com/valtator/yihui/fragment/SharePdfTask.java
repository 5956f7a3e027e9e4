/*
 * Builds a one-page PDF of the current notebook page in the background and shares it to WeChat. It
 * reads the page's cached strokes and substitutes a blank bitmap when there are none or when the
 * fragment's isBitmapVisibleInspectAssist check is true. It then saves the bitmap as the page's
 * jpg and converts that jpg into the page's pdf. On completion it passes both files to the
 * ShareSDK WeChat platform with the fragment's action listener.
 */
package com.valtator.yihui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.AsyncJob;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PdfUtils;
import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分享PDF任务
 **/
class SharePdfTask extends AsyncJob<String> {
    final SharePopupListener parent;
    /**
     * A one-element array shared with the caller; doInBackground may replace its entry with a
     * blank bitmap.
     */
    final Bitmap[] bitmaps;

    SharePdfTask(SharePopupListener parent, Bitmap[] bitmaps) {
        this.parent = parent;
        this.bitmaps = bitmaps;
    }

    @Override
    public String doInBackground() {
        // 先读取本地缓存bin
        PageStrokesCacheBean cacheBean = null;
        File binFile = new File(UserSession.getStrokesCachePath(parent.fragment.notebookId,
                UserSession.getCurrentPage()));
        cacheBean = StrokesCacheReader.read(binFile);
        // Becomes true only when read returns a bean whose stroke list holds at least one
        // StrokesBean; a null bean or an empty list leaves it false.
        boolean bBinStrokeExist = false;
        if (cacheBean != null) {
            List<StrokesBean> strokesBeans2 = cacheBean.getStrokesBeans();
            if (strokesBeans2 != null && strokesBeans2.size() > 0) {
                bBinStrokeExist = true;
            }
        }

        if (parent.fragment.isBitmapVisibleInspectAssist(bitmaps[0]) || !bBinStrokeExist) {
            bitmaps[0] = FileUtils2.createBlankBitmap(); // 如果分享内容空洞就换一张空白图
        }

        FileUtils2.saveBitmap(bitmaps[0], UserSession.buildPath(parent.fragment.notebookId,
                UserSession.getCurrentPage(), ".jpg"), 1);
        String pdfPath = "";

        List<String> ls = new ArrayList<>();

        ls.add(UserSession.buildPath(parent.fragment.notebookId, UserSession
                .getCurrentPage(), ".jpg"));
        try {
            pdfPath = UserSession.buildPath(parent.fragment.notebookId, UserSession
                    .getCurrentPage(), ".pdf");
            PdfUtils.exportImagesToPdf(ls, pdfPath);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            LogUtils2.log(e.toString());
        }
        return pdfPath;
    }


    @Override
    public void onPostExecute(String pdfPath) {
        // Nothing is shared when pdfPath is null or empty.
        if (pdfPath != null && !TextUtils.isEmpty(pdfPath)) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(parent.fragment.getString(R.string.menu_share));

            sp.setImagePath(UserSession.buildPath(parent
                    .fragment.notebookId, UserSession.getCurrentPage(), ".jpg"));
            sp.setFilePath(pdfPath);
            sp.setText(parent.fragment.getString(R.string.menu_share));
            sp.setShareType(8);
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            weChat.setPlatformActionListener(parent.fragment.platformActionListener);
            weChat.share(sp);
        }
    }
}
