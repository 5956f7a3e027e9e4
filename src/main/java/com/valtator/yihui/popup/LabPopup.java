package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Single-line text input dialog. On confirm, the callback receives the EditText itself rather than
 * its text.
 */
public class LabPopup extends BasePopupWindow {

    /**
     * This is assigned in bindDialog during construction. clearInput and the confirm handler
     * depend on it being non-null.
     */
    EditText input;

    LabCallback listener;

    public LabPopup(Context context, String title) {
        super(context);
        bindDialog(title);
        l(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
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
     * Empties the field so the same popup can be reused without leftover text.
     */
    public void clearInput() {
        input.setText("");
    }

    @Override
    public View a() {
        return a(R.layout.dialog_label);
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    /**
     * Focus is requested at bind time so the field is the focused view once the popup is shown.
     */
    private void bindDialog(String title) {
        TextView text = (TextView) b(R.id.dialog_title);

        input = (EditText) b(R.id.dialog_label);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        b(R.id.dialog_positive).setOnClickListener(new LabConfirmClick(this));
        b(R.id.dialog_negative).setOnClickListener(new LabPopupCancelListener(this));
        text.setText(title);
    }

    public void setListener(LabCallback callback) {
        listener = callback;
    }


    public interface LabCallback {
        void onConfirm(View v);

        void cancel();
    }
}
