package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two-button tips dialog that is dismissable from outside. Both choices go through the callback
 * and neither closes the dialog itself.
 */
public class GpsTipsPopup extends BasePopupWindow {

    GpsTipsCallback listener;

    public GpsTipsPopup(Context context) {
        super(context);
        bindClickListeners();
        l(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    /**
     * The negative id maps to cancel and the positive id maps to onConfirm. Swapping the ids would
     * invert the user's choice.
     */
    private void bindClickListeners() {
        b(R.id.dialog_negative).setOnClickListener(new GpsTipsCancelClick(this));
        b(R.id.dialog_positive).setOnClickListener(new GpsTipsConfirmClick(this));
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

    @Override
    public View a() {
        return a(R.layout.dialog_location_tips);
    }

    /**
     * Must be set before showing, because both click handlers dereference this field without a
     * null check.
     */
    public void setListener(GpsTipsCallback listener) {
        this.listener = listener;
    }

    public interface GpsTipsCallback {
        void onConfirm(View v);

        void cancel();
    }
}
