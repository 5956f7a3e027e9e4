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
 * Single-button message dialog. The one flag, touch, turns back-key and outside-touch dismissal on
 * or off together.
 */
public class MessagePopup extends BasePopupWindow {

    MessageCallback listener;

    public MessagePopup(Context context, String message, boolean touch) {
        super(context);
        bindDialog(message);
        l(true);
        f(false);
        i(touch);
        h(touch);
        d(Color.parseColor("#4c000000"));
        e(touch);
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
     * Only the positive button is wired, so the dialog is left through onConfirm or, when touch is
     * true, by dismissal.
     */
    private void bindDialog(String message) {
        TextView text = (TextView) b(R.id.dialog_content);
        text.setText(message);

        View textView = b(R.id.dialog_positive);
        textView.setOnClickListener(new MessagePopupConfirmListener(this));
    }

    @Override
    public View a() {
        return a(R.layout.dialog_message);
    }

    public void setListener(MessageCallback callback) {
        listener = callback;
    }

    /**
     * A callback must be set before the button is tapped.
     */
    public interface MessageCallback {
        void onConfirm();
    }
}
