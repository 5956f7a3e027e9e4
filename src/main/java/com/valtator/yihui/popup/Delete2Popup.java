package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Non-cancelable delete confirmation: i, h and e are all false in both constructors, so only the
 * buttons end the interaction.
 */
public class Delete2Popup extends BasePopupWindow {

    Delete2Callback listener;

    /**
     * Only the message is set, so the button labels keep whatever text the layout gives them. The
     * listeners used here are debounced.
     */
    public Delete2Popup(Context context, String message) {
        super(context);
        bindDialog(message);
        l(true);
        f(false);
        i(false);
        h(false);
        d(Color.parseColor("#4c000000"));
        e(false);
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
     * The callback is read at tap time, so setListener must happen before the first tap.
     */
    private void bindDialog(String message) {
        TextView messageText = (TextView) b(R.id.dialog_content);
        TextView positiveButton = (TextView) b(R.id.dialog_positive);
        TextView negativeButton = (TextView) b(R.id.dialog_negative);
        messageText.setText(message);
        positiveButton.setOnClickListener(new Delete2PositiveClick(this));
        negativeButton.setOnClickListener(new Delete2NegativeClick(this));
    }

    @Override
    public View a() {
        return a(R.layout.dialog_delete2);
    }

    /**
     * The negative label is never set here. The listeners attached are the plain, non-debounced
     * ones, so rapid taps can fire the callback more than once.
     */
    private void bindTexts(String desc, String positive) {
        TextView tvDesc = (TextView) b(R.id.dialog_content);
        TextView tvPositive = (TextView) b(R.id.dialog_positive);
        TextView tvNegative = (TextView) b(R.id.dialog_negative);

        tvDesc.setText(desc);
        tvPositive.setText(positive);
        tvPositive.setOnClickListener(new Delete2PositiveListener(this));
        tvNegative.setOnClickListener(new Delete2NegativeListener(this));
    }

    /**
     * This constructor differs from the other one only in binding the positive label and using the
     * non-debounced listeners.
     */
    public Delete2Popup(Context context, String desc, String positive) {
        super(context);
        bindTexts(desc, positive);
        l(true);
        f(false);
        i(false);
        h(false);
        d(Color.parseColor("#4c000000"));
        e(false);
    }

    public void setListener(Delete2Callback callback) {
        listener = callback;
    }

    public interface Delete2Callback {
        void onConfirm(View view);

        void cancel();
    }
}
