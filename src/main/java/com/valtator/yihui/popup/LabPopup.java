/*
 * Collects text in a titled dialog built from the dialog_label layout. bindDialog keeps the
 * EditText in input and requests focus for it. The positive button hands that field to
 * LabCallback.onConfirm, and the negative button goes to LabPopupCancelListener. clearInput lets a
 * caller reset the field between uses of the same popup instance.
 */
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
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class LabPopup extends BasePopupWindow {

    /**
     * Assigned in bindDialog during construction, where it is dereferenced at once. It is
     * therefore non-null whenever clearInput or LabConfirmClick read it.
     */
    EditText input;

    LabCallback listener;

    public LabPopup(Context context, String title) {
        super(context);
        setContentView(onCreateContentView());
        bindDialog(title);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    public void clearInput() {
        // Nothing else resets the field, so without this call text typed in an earlier showing
        // stays in place.
        input.setText("");
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_label);
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    private void bindDialog(String title) {
        TextView text = (TextView) findViewById(R.id.dialog_title);

        input = (EditText) findViewById(R.id.dialog_label);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        // Focus is requested during construction, before the popup is shown.
        input.requestFocus();
        findViewById(R.id.dialog_positive).setOnClickListener(new LabConfirmClick(this));
        findViewById(R.id.dialog_negative).setOnClickListener(new LabPopupCancelListener(this));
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
