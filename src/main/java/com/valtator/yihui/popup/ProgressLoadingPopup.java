/*
 * Shows a modal progress dialog from the dialog_progress layout: a text line plus a
 * CircleNumberProgressBar that callers advance with setProgress. bindViews caches the bar during
 * construction, so setProgress works as soon as the constructor returns. It scales in and out from
 * the center and has no callback field.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;
import com.valtator.yihui.view.progress.CircleNumberProgressBar;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Modal dialog with a numeric circular progress bar. It keeps back press and outside dismissal off,
 * and only the last setOutSideDismiss follows the caller.
 */
public class ProgressLoadingPopup extends BasePopupWindow {

    /**
     * Assigned once in bindViews; after that, only setProgress reads it.
     */
    private CircleNumberProgressBar progressBar;

    public ProgressLoadingPopup(Context context, String content, boolean canceledTouchOutside) {
        super(context);
        setContentView(onCreateContentView());
        bindViews(content);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // Back press stays disabled by the earlier call, while outside dismissal ends up as
        // canceledTouchOutside.
        setOutSideDismiss(canceledTouchOutside);
    }


    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_progress);
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }


    public void setProgress(int value) {
        // Passes value straight through; no clamping or range check happens here.
        progressBar.setProgress(value);
    }


    private void bindViews(String content) {
        TextView tvContent = (TextView) findViewById(R.id.dialog_content);
        progressBar = (CircleNumberProgressBar) findViewById(R.id.dialog_progress_bar);

        tvContent.setText(content);
    }

}
