package com.valtator.yihui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet for choosing a share format. It takes an Activity rather than a plain Context.
 */
public class ShareFormatPopup extends BasePopupWindow {

    ShareFormatCallback listener;

    public ShareFormatPopup(Activity context) {
        super(context);
        bindClickListeners();
        l(true);
        f(false);
        i(true);
        h(true);
        e(true);
        d(Color.parseColor("#4c000000"));
        // BOTTOM anchors the sheet to the bottom edge, which differs from the centered dialogs.
        m(Gravity.BOTTOM);

    }

    /**
     * The JPG and PDF rows each get their own listener, and the callback receives a type value per
     * format. Keep the mapping stable.
     */
    private void bindClickListeners() {
        b(R.id.ll_jpg).setOnClickListener(new ShareFormatFirstListener(this));
        b(R.id.ll_pdf).setOnClickListener(new ShareFormatSecondListener(this));
        b(R.id.tv_cancel).setOnClickListener(new ShareFormatCancelListener(this));
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation h() {
        // Fade-style animation from 0 to 1 over 200 ms, matching the 200 ms of the closing
        // animation.
        return a(0, 1, 200);
    }

    @Override
    protected Animation j() {
        return a(1, 0, 200);
    }

    @Override
    public View a() {
        return a(R.layout.dialog_share_format);
    }

    public void setListener(ShareFormatCallback callback){
        this.listener = callback;
    }

    public interface ShareFormatCallback {
        void onFormatSelected(View view, int type);

        void onCancel();
    }
}
