package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Share sheet with seven target rows and a cancel row. Back-key dismissal is off, but touching
 * outside closes it.
 */
public class SharePopup extends BasePopupWindow {

    ShareCallback listener;

    public SharePopup(Context context) {
        super(context);
        bindClickListeners();
        l(true);
        f(false);
        // With i and h false, the back key will not close the sheet. e(true) still allows closing
        // by an outside touch.
        i(false);
        h(false);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    /**
     * Each target has its own listener class. The onShare callback receives only the view, so
     * callers must tell the targets apart by the view's id.
     */
    private void bindClickListeners() {
        b(R.id.wechat).setOnClickListener(new SharePopupFirstListener(this));
        b(R.id.wechatmoments).setOnClickListener(new SharePopupSecondListener(this));
        b(R.id.qq).setOnClickListener(new SharePopupThirdListener(this));
        b(R.id.qzone).setOnClickListener(new SharePopupFourthListener(this));
        b(R.id.sinaweibo).setOnClickListener(new SharePopupFifthListener(this));
        b(R.id.facebook).setOnClickListener(new SharePopupSixthListener(this));
        b(R.id.twitter).setOnClickListener(new SharePopupSeventhListener(this));
        b(R.id.tv_cancel).setOnClickListener(new SharePopupCancelListener(this));
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation h() {
        return a(0, 1, 200);
    }

    @Override
    protected Animation j() {
        return a(1, 0, 200);
    }

    @Override
    public View a() {
        return a(R.layout.dialog_share);
    }

    public void setListener(ShareCallback callback) {
        listener = callback;
    }

    public interface ShareCallback {
        void onShare(View view);

        void onCancel();
    }
}
