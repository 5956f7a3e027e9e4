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

/**
 * Centered dialog with a title, a body and two labelled buttons. Neither button closes the dialog
 * by itself; the callback decides what happens.
 */
public class ConfirmPopup extends BasePopupWindow {

    ConfirmCallback listener;

    /**
     * The views are looked up with b(id) right after super(context). This relies on the base
     * constructor having already inflated the layout from a().
     */
    public ConfirmPopup(Context context, String title, String content, String positiveLabel, String negativeLabel, boolean cancelable, boolean canceledTouchOutside) {
        super(context);
        bindTexts(title, positiveLabel, negativeLabel);
        setContentText(content);
        // Both constructors apply the same configuration calls. Keep the two lists in step when
        // changing either one.
        l(true);
        f(false);
        // The same flag feeds both i() and h(), so those two settings always change together.
        i(cancelable);
        h(cancelable);
        // 0x4c is alpha 76 out of 255, which gives a black overlay at about 30% opacity.
        d(Color.parseColor("#4c000000"));
        e(canceledTouchOutside);
        m(Gravity.CENTER);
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



    private void setContentText(String content) {
        TextView textView = (TextView) b(R.id.dialog_content);
        textView.setText(content);
    }

    @Override
    public View a() {
        return a(R.layout.dialog_confirm);
    }

    /**
     * The listeners read the popup's listener field at click time, so setListener can be called
     * after construction but must come before any tap.
     */
    private void bindTexts(String title, String positive, String negative) {
        TextView tvTitle = (TextView) b(R.id.dialog_title);
        TextView tvPositive = (TextView) b(R.id.dialog_positive);
        TextView tvNegative = (TextView) b(R.id.dialog_negative);

        tvTitle.setText(title);
        tvPositive.setText(positive);
        tvNegative.setText(negative);
        tvPositive.setOnClickListener(new ConfirmPositiveClick(this));
        tvNegative.setOnClickListener(new ConfirmNegativeClick(this));
    }

    /**
     * This variant takes styled content so that clickable spans in the body can respond.
     */
    public ConfirmPopup(Context context, String title, SpannableStringBuilder content, String positiveLabel, String negativeLabel, boolean cancelable, boolean canceledTouchOutside) {
        super(context);
        bindTexts(title, positiveLabel, negativeLabel);

        setContentSpannable(content);

        l(true);
        f(false);
        i(cancelable);
        h(cancelable);
        d(Color.parseColor("#4c000000"));
        e(canceledTouchOutside);
        m(Gravity.CENTER);
    }

    private void setContentSpannable(SpannableStringBuilder spannableStringBuilder) {
        TextView tvContent = (TextView) b(R.id.dialog_content);
        tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod, ClickableSpans in the content would not receive taps.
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
