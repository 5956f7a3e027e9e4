/*
 * Shows a delete confirmation from the dialog_delete2 layout, with a message and two buttons whose
 * clicks go to a DeleteConfirmCallback. The two constructors are wired differently. The
 * message-only one uses the debounced click classes and keeps the layout's button labels. The
 * description-and-label one sets the positive label and uses plain OnClickListeners. Each
 * constructor inflates before binding, and setListener must run before any click.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Non-cancelable delete confirmation: back press and outside dismissal are all false in both constructors, so only the
 * buttons end the interaction.
 */
public class DeleteConfirmPopup extends BasePopupWindow {

    /**
     * Read at click time by the four handler classes in this package. It is null until setListener
     * runs.
     */
    DeleteConfirmCallback listener;

    public DeleteConfirmPopup(Context context, String message) {
        super(context);
        setContentView(onCreateContentView());
        // Only the message text is set here; neither button's text is touched.
        bindDialog(message);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // Neither constructor calls setPopupGravity, unlike ConfirmPopup, so placement is not set
        // here.
        setOutSideDismiss(false);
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

    /**
     * Looks up dialog_content, dialog_positive and dialog_negative in the inflated layout. A
     * missing id gives null, and the next call on it throws.
     */
    private void bindDialog(String message) {
        TextView messageText = (TextView) findViewById(R.id.dialog_content);
        TextView positiveButton = (TextView) findViewById(R.id.dialog_positive);
        TextView negativeButton = (TextView) findViewById(R.id.dialog_negative);
        messageText.setText(message);
        positiveButton.setOnClickListener(new DeleteConfirmPositiveClick(this));
        negativeButton.setOnClickListener(new DeleteConfirmNegativeClick(this));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_delete2);
    }

    /**
     * Used only by the three-argument constructor. It sets the description and positive label,
     * leaves the negative label as inflated, and attaches non-debounced listeners, so every click
     * event reaches the callback.
     */
    private void bindTexts(String desc, String positive) {
        TextView tvDesc = (TextView) findViewById(R.id.dialog_content);
        TextView tvPositive = (TextView) findViewById(R.id.dialog_positive);
        TextView tvNegative = (TextView) findViewById(R.id.dialog_negative);

        tvDesc.setText(desc);
        tvPositive.setText(positive);
        tvPositive.setOnClickListener(new DeleteConfirmPositiveListener(this));
        tvNegative.setOnClickListener(new DeleteConfirmNegativeListener(this));
    }

    /**
     * The positive label is the only button text the caller controls here; the negative button
     * keeps its layout text.
     */
    public DeleteConfirmPopup(Context context, String desc, String positive) {
        super(context);
        setContentView(onCreateContentView());
        bindTexts(desc, positive);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(false);
    }

    public void setListener(DeleteConfirmCallback callback) {
        listener = callback;
    }

    /**
     * onConfirm gets the clicked view. Neither method is followed by a dismiss from this class's
     * handlers.
     */
    public interface DeleteConfirmCallback {
        void onConfirm(View view);

        void cancel();
    }
}
