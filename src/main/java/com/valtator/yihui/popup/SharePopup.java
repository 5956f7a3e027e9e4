/*
 * Presents a share sheet from the dialog_share layout with seven share target views and a cancel
 * item. Each view gets its own listener instance holding this popup. ShareCallback.onShare
 * receives only a View, so a callback can tell targets apart only by that view, not by a type
 * code. The sheet translates vertically over 200 ms on show and dismiss.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SharePopup extends BasePopupWindow {

    /**
     * Null until setListener runs; no method of this class reads it after storing it.
     */
    ShareCallback listener;

    public SharePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        bindClickListeners();
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        // With back press off, the back key will not close the sheet. The last setOutSideDismiss(true)
        // still allows closing by an outside touch.
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(true);
    }

    /**
     * Eight bindings, one per view id. A missing id makes findViewById return null, and the
     * constructor throws.
     */
    private void bindClickListeners() {
        findViewById(R.id.wechat).setOnClickListener(new SharePopupFirstListener(this));
        findViewById(R.id.wechatmoments).setOnClickListener(new SharePopupSecondListener(this));
        findViewById(R.id.qq).setOnClickListener(new SharePopupThirdListener(this));
        findViewById(R.id.qzone).setOnClickListener(new SharePopupFourthListener(this));
        findViewById(R.id.sinaweibo).setOnClickListener(new SharePopupFifthListener(this));
        findViewById(R.id.facebook).setOnClickListener(new SharePopupSixthListener(this));
        findViewById(R.id.twitter).setOnClickListener(new SharePopupSeventhListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new SharePopupCancelListener(this));
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(0f).toY(1f).duration(200)).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(1f).toY(0f).duration(200)).toShow();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share);
    }

    public void setListener(ShareCallback callback) {
        listener = callback;
    }

    /**
     * onShare carries the clicked view; onCancel carries nothing.
     */
    public interface ShareCallback {
        void onShare(View view);

        void onCancel();
    }
}
