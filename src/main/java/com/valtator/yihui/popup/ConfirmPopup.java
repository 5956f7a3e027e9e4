/*
 * Builds a centered two-button confirmation dialog from the dialog_confirm layout and fills the
 * title, body and button labels from constructor arguments. Both constructors inflate the layout
 * before any lookup, so every findViewById call depends on setContentView having run first. Button
 * clicks go to ConfirmPositiveClick and ConfirmNegativeClick, which call the ConfirmCallback
 * stored by setListener. Neither handler dismisses the popup. One constructor takes plain text;
 * the other takes a SpannableStringBuilder whose link spans respond to taps.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ConfirmPopup extends BasePopupWindow {

    /**
     * Set only through setListener and read by the two click handlers on each click. It is null
     * until set, so a click before setListener throws NullPointerException.
     */
    ConfirmCallback listener;

    /**
     * The views are looked up with findViewById(id) right after super(context). This relies on the
     * constructor having already set the content view from onCreateContentView().
     */
    public ConfirmPopup(Context context, String title, String content, String positiveLabel, String negativeLabel, boolean cancelable, boolean canceledTouchOutside) {
        super(context);
        setContentView(onCreateContentView());
        bindTexts(title, positiveLabel, negativeLabel);
        setContentText(content);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        // The same flag feeds both setBackPressEnable() and setOutSideDismiss(), so those two settings always change together.
        setBackPressEnable(cancelable);
        setOutSideDismiss(cancelable);
        // Scrim color in #AARRGGBB form: alpha 0x4c is 76 of 255, about 30 percent black.
        setBackgroundColor(Color.parseColor("#4c000000"));
        // This second setOutSideDismiss call passes canceledTouchOutside, after the first call
        // passed cancelable; back press follows cancelable alone.
        setOutSideDismiss(canceledTouchOutside);
        setPopupGravity(Gravity.CENTER);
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



    private void setContentText(String content) {
        TextView textView = (TextView) findViewById(R.id.dialog_content);
        textView.setText(content);
    }

    /**
     * Called from both constructors before any lookup. The returned view must contain
     * dialog_title, dialog_content, dialog_positive and dialog_negative, or the casts and setText
     * calls fail.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_confirm);
    }

    private void bindTexts(String title, String positive, String negative) {
        TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
        TextView tvPositive = (TextView) findViewById(R.id.dialog_positive);
        TextView tvNegative = (TextView) findViewById(R.id.dialog_negative);

        tvTitle.setText(title);
        tvPositive.setText(positive);
        tvNegative.setText(negative);
        tvPositive.setOnClickListener(new ConfirmPositiveClick(this));
        tvNegative.setOnClickListener(new ConfirmNegativeClick(this));
    }

    /**
     * Same setup as the String constructor, except the body goes through setContentSpannable. Edit
     * both constructors together to keep them in step.
     */
    public ConfirmPopup(Context context, String title, SpannableStringBuilder content, String positiveLabel, String negativeLabel, boolean cancelable, boolean canceledTouchOutside) {
        super(context);
        setContentView(onCreateContentView());
        bindTexts(title, positiveLabel, negativeLabel);

        setContentSpannable(content);

        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(cancelable);
        setOutSideDismiss(cancelable);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(canceledTouchOutside);
        setPopupGravity(Gravity.CENTER);
    }

    private void setContentSpannable(SpannableStringBuilder spannableStringBuilder) {
        TextView tvContent = (TextView) findViewById(R.id.dialog_content);
        tvContent.setText(spannableStringBuilder);
        // LinkMovementMethod makes ClickableSpan ranges in the text respond to taps; without it
        // the spans render but ignore clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void setListener(ConfirmCallback callback) {
        listener = callback;
    }

    public interface ConfirmCallback {
        void onConfirm(View view);

        void cancel();
    }
}
