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

/**
 * Modal dialog with a numeric circular progress bar. It ignores the flags that i and h control,
 * and only e follows the caller.
 */
public class ProgressLoadingPopup extends BasePopupWindow {

    private CircleNumberProgressBar progressBar;

    public ProgressLoadingPopup(Context context, String content, boolean canceledTouchOutside) {
        super(context);
        bindViews(content);
        l(true);
        f(false);
        i(false);
        h(false);
        d(Color.parseColor("#4c000000"));
        e(canceledTouchOutside);
    }


    @Override
    public View a() {
        return a(R.layout.dialog_progress);
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation h() {
        return b(false);
    }

    @Override
    protected Animation j() {
        return b(true);
    }


    /**
     * This forwards the value unchanged. Any valid range is whatever CircleNumberProgressBar
     * accepts.
     */
    public void setProgress(int value) {
        progressBar.setProgress(value);
    }


    /**
     * The progress bar reference is stored so that setProgress can update it later without looking
     * it up again.
     */
    private void bindViews(String content) {
        TextView tvContent = (TextView) b(R.id.dialog_content);
        progressBar = (CircleNumberProgressBar) b(R.id.dialog_progress_bar);

        tvContent.setText(content);
    }

}
