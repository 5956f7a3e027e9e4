/*
 * Writes the current page to a file and opens the system share chooser for it. Inside run, it
 * saves the signature as a .jpg (a blank bitmap when nothing was written) or exports the signature
 * view as a .pdf, and sets the intent's MIME type to match. Then, through RxHelper.runOnMain, it
 * builds a URI for the file, adds it as EXTRA_STREAM and starts the chooser. The intent passed in
 * is changed in place.
 */
package com.valtator.yihui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.PdfUtils;

import java.io.File;
import java.util.List;

class ShareExportTask implements Runnable {
    final DrawPageFragment fragment;
    final int type;
    final Intent intent;

    ShareExportTask(DrawPageFragment fragment, int type, Intent intent) {
        this.fragment = fragment;
        this.type = type;
        this.intent = intent;
    }

    @Override
    public void run() {
                    // Without a signature view nothing is exported, no file is written and no
                    // chooser opens.
                    if (fragment.signatureView == null) {
                        return;
                    }
                    fragment.prepareDrawing();
                    String fileName;
                    // Only type 0 produces an image; every other value takes the PDF branch.
                    if (type == 0) {// 原图
                        Bitmap bitmap = fragment.signatureView.getSignatureBitmap();
                        //判断是否为空白分享图片
                        PageStrokesCacheBean pageStrokesCacheBean = StrokesCacheReader.read(new File(UserSession.getStrokesPath(fragment.notebookId, UserSession.getCurrentPage())));
                        boolean hasStrokes = false;
                        if (pageStrokesCacheBean != null) {
                            List<StrokesBean> strokesBeans = pageStrokesCacheBean.getStrokesBeans();
                            if (strokesBeans != null && strokesBeans.size() > 0) {
                                hasStrokes = true;
                            }
                        }
                        // A blank bitmap, or a page whose stroke cache is missing or empty, is
                        // replaced by FileUtils2's blank bitmap so the share still has a file.
                        if (DrawPageFragment.isBlankSignature(fragment, bitmap) || !hasStrokes) {
                            bitmap = FileUtils2.blankBitmap();
                        }
                        fileName = UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), ".jpg");
                        FileUtils2.saveBitmap(bitmap, fileName, 1);
                        intent.setType("image/jpeg");
                    } else { //pdf
                        fileName = UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), ".pdf");
                        PdfUtils.exportViewToPdf(fragment.signatureView, fragment.signatureView.getWidth(), fragment.signatureView.getHeight(), 1, fileName);
                        intent.setType("*/*");
                    }
                    RxHelper.runOnMain(integer -> {
                        Uri shareUri;
                        // From Android 7.0 (API 24), file URIs may not be handed to other apps, so
                        // a content URI from FileProvider is used; the authority must match a
                        // provider the app declares. Older versions pass the file URI directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上
                            shareUri = FileProvider.getUriForFile(SmartPenApp.getInstance(), "com.valtator.yihui.FileProvider", new File(fileName));
                        } else {
                            shareUri = Uri.fromFile(new File(fileName));
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        fragment.startActivity(Intent.createChooser(intent, "分享"));
                    });

                }
}
