/*
 * Shows a single-button message dialog from the dialog_message layout that scales in and out from
 * the center. The touch flag decides both back-press and outside dismissal, and setMessage can
 * replace the text after construction. The positive button is wired to
 * MessagePopupConfirmListener. MessageCallback.onConfirm takes no arguments.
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

public class MessagePopup extends BasePopupWindow {

    /**
     * Stored by setListener; no method of this class reads it afterward.
     */
    MessageCallback listener;

    public MessagePopup(Context context, String message, boolean touch) {
        super(context);
        setContentView(onCreateContentView());
        bindDialog(message);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(touch);
        setOutSideDismiss(touch);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // Both setOutSideDismiss calls pass touch, so with touch false the back key and outside
        // touches are both turned off by these settings.
        setOutSideDismiss(touch);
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

    private void bindDialog(String message) {
        setMessage(message);

        View textView = findViewById(R.id.dialog_positive);
        textView.setOnClickListener(new MessagePopupConfirmListener(this));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_message);
    }

    /**
     * Looks the view up on each call instead of caching it. It works any time after construction,
     * because the content view is set first.
     */
    public void setMessage(String message) {
        TextView text = (TextView) findViewById(R.id.dialog_content);
        text.setText(message);
    }

    public void setListener(MessageCallback callback) {
        listener = callback;
    }

    public interface MessageCallback {
        void onConfirm();
    }
}
