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
 * Update prompt. Confirm notifies the callback and then closes, while the negative button only
 * closes.
 */
public class UpdatePopup extends BasePopupWindow {

    UpdateCallback listener;

    public UpdatePopup(Context context, String message) {
        super(context);
        bindDialog(message);
        l(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation h() {
        return a(0, 1, 200);
    }

    @Override
    protected Animation j() {
        return a(1, 0, 200);
    }


    /**
     * The negative button never reaches the callback, so callers are not notified when the user
     * declines.
     */
    private void bindDialog(String message) {
        TextView text = (TextView) b(R.id.dialog_content);
        text.setText(message);

        b(R.id.dialog_negative).setOnClickListener(new UpdateDismissClick(this));
        b(R.id.dialog_positive).setOnClickListener(new UpdateConfirmClick(this));
    }

    @Override
    public View a() {
        return a(R.layout.dialog_update_version);
    }

    public void setListener(UpdateCallback callback) {
        listener = callback;
    }

    /**
     * A callback must be set before confirm is tapped, or the confirm handler throws before the
     * popup closes.
     */
    public interface UpdateCallback {
        void onUpdate();
    }
}
