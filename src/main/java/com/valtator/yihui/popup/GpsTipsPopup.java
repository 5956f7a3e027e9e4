/*
 * Shows a cancelable tip dialog from the dialog_location_tips layout. Its two buttons report to a
 * GpsTipsCallback through debounced handlers. The constructor sets no strings, so all text comes
 * from the layout. The dialog scales in and out from the center, as ConfirmPopup does.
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
import razerdp.util.animation.ScaleConfig;

public class GpsTipsPopup extends BasePopupWindow {

    /**
     * Null until setListener runs. Both button handlers dereference it on click, so set it before
     * the dialog is shown.
     */
    GpsTipsCallback listener;

    public GpsTipsPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        bindClickListeners();
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // Closing through the back key or an outside touch does not call GpsTipsCallback.cancel();
        // only the negative button's handler calls it.
        setOutSideDismiss(true);
    }

    private void bindClickListeners() {
        findViewById(R.id.dialog_negative).setOnClickListener(new GpsTipsCancelClick(this));
        findViewById(R.id.dialog_positive).setOnClickListener(new GpsTipsConfirmClick(this));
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

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_location_tips);
    }

    public void setListener(GpsTipsCallback listener) {
        this.listener = listener;
    }

    public interface GpsTipsCallback {
        void onConfirm(View v);

        void cancel();
    }
}
