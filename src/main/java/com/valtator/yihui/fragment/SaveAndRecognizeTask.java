/*
 * Checks that the current page has cached strokes, saves the page image and then opens
 * HwrRecognizeActivity for it. The stroke cache file for the notebook and current page sets
 * UserSession's record-empty flag, and an empty page shows a toast and stops there. Otherwise the
 * signature bitmap is written as the page's .jpg. Then, through RxHelper.runOnMain, the activity
 * is opened with notebook_id and page_num, and the bottom menu is hidden.
 */
package com.valtator.yihui.fragment;

import android.os.Bundle;

import com.valtator.yihui.R;
import com.valtator.yihui.activity.HwrRecognizeActivity;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.io.File;
import java.util.List;

class SaveAndRecognizeTask implements Runnable {
    final DrawPageFragment fragment;

    SaveAndRecognizeTask(DrawPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prepareDrawing();
        // 判断笔记是否为空
        PageStrokesCacheBean pageStrokesCacheBean = StrokesCacheReader.read(new File(UserSession.getStrokesPath(fragment.notebookId, UserSession.getCurrentPage())));
        // A missing cache file and a null or empty stroke list both count as an empty page.
        if (pageStrokesCacheBean != null) {
            List<StrokesBean> strokesBeans = pageStrokesCacheBean.getStrokesBeans();
            if ((strokesBeans != null && strokesBeans.size() > 0)) {
                UserSession.setRecordEmpty(false);
            } else {
                UserSession.setRecordEmpty(true);
            }
        } else {
            UserSession.setRecordEmpty(true);
        }
        if (UserSession.isRecordEmpty()) {
            ToastUtils2.show(R.string.str_record_null);
            return;
        }
        // Without a signature view the image save is skipped, yet recognition still opens.
        if (fragment.signatureView != null) {
            FileUtils2.saveBitmap(fragment.signatureView.getSignatureBitmap(), UserSession.getPagePath(fragment.notebookId, UserSession.getCurrentPage(), ".jpg"), 1);
        }
        RxHelper.runOnMain(
                integer -> {
                    fragment.prepareDrawing();
                    // hwr识别操作
                    Bundle args = new Bundle();
                    args.putString("notebook_id", fragment.notebookId);
                    args.putInt("page_num", UserSession.getCurrentPage());
                    fragment.openActivity(HwrRecognizeActivity.class, args);
                    if (fragment.bottomMenu != null) {
                        fragment.bottomMenu.hide();
                    }
                }
        );
    }
}
