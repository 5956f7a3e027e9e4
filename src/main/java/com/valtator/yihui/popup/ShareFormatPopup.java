/*
 * Presents a bottom sheet from the dialog_share_format layout with two format items, ll_jpg and
 * ll_pdf, plus a cancel item. Each item is bound to its own listener class, which is given this
 * popup. The sheet translates vertically over 200 ms on show and dismiss, and back press and
 * outside dismissal are enabled. ShareFormatCallback.onItemClick carries the view and an int type;
 * onCancel takes no arguments.
 */
package com.valtator.yihui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ShareFormatPopup extends BasePopupWindow {

    /**
     * Null until setListener runs. The listener classes bound in bindClickListeners are each
     * handed this popup instance.
     */
    ShareFormatCallback listener;

    /**
     * Takes an Activity rather than a Context, unlike the other popups in this package, though
     * only super(context) uses it.
     */
    public ShareFormatPopup(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        bindClickListeners();
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // BOTTOM gravity pairs with the vertical translation animations defined below.
        setPopupGravity(Gravity.BOTTOM);

    }

    private void bindClickListeners() {
        findViewById(R.id.ll_jpg).setOnClickListener(new ShareFormatFirstListener(this));
        findViewById(R.id.ll_pdf).setOnClickListener(new ShareFormatSecondListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new ShareFormatCancelListener(this));
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slide from 0 to 1 over 200 ms, matching the 200 ms of the showing
        // animation.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(0f).toY(1f).duration(200)).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(1f).toY(0f).duration(200)).toShow();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share_format);
    }

    public void setListener(ShareFormatCallback callback){
        this.listener = callback;
    }

    public interface ShareFormatCallback {
        void onItemClick(View view, int type);

        void onCancel();
    }
}
