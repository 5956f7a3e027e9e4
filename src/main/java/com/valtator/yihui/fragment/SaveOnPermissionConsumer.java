/*
 * Saves the current page once a permission result arrives, and does nothing when it is denied.
 * When granted, the work runs through RxHelper.runAsync. Type 0 writes the signature as a .jpg and
 * type 1 exports the signature view to a .pdf. For any type, DrawPageFragment.onSaveFinished is
 * then called with the name and type.
 */
package com.valtator.yihui.fragment;

import android.graphics.Bitmap;

import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.PdfUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

class SaveOnPermissionConsumer implements Consumer<Boolean> {
    final DrawPageFragment fragment;
    final int type;
    final String name;

    SaveOnPermissionConsumer(DrawPageFragment fragment, int type, String name) {
        this.fragment = fragment;
        this.type = type;
        this.name = name;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            RxHelper.runAsync(t -> {
                        fragment.prepareDrawing();
                        if (type == 0) {// 原图
                            Bitmap bitmap = fragment.signatureView.getSignatureBitmap();
                            //判断是否为空白分享图片
                            PageStrokesCacheBean pageStrokesCacheBean = StrokesCacheReader.read(new File(UserSession.getStrokesPath(fragment.notebookId, UserSession.getCurrentPage())));
                            // The page counts as having strokes only when its cache file reads
                            // back with a non-empty stroke list.
                            boolean hasStrokes = false;
                            if (pageStrokesCacheBean != null) {
                                List<StrokesBean> strokesBeans = pageStrokesCacheBean.getStrokesBeans();
                                if (strokesBeans != null && strokesBeans.size() > 0) {
                                    hasStrokes = true;
                                }
                            }
                            // A blank bitmap, or a page without cached strokes, is saved as
                            // FileUtils2's blank bitmap, so a .jpg is still written.
                            if (DrawPageFragment.isBlankSignature(fragment, bitmap) || !hasStrokes) {
                                bitmap = FileUtils2.blankBitmap();
                            }

                            String fileName = UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), ".jpg");
                            FileUtils2.saveBitmap(bitmap, fileName, 1);
                        } else if (type == 1) { //pdf
                            String fileName = UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), ".pdf");
                            // The PDF is sized from the view's current width and height.
                            PdfUtils.exportViewToPdf(fragment.signatureView, fragment.signatureView.getWidth(), fragment.signatureView.getHeight(), 1, fileName);
                        }
                        // This runs for every type, including values other than 0 and 1 that write
                        // no file.
                        DrawPageFragment.onSaveFinished(fragment, name, type);
                    }
            );
        }
    }
}
