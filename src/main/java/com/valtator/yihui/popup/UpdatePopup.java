/*
 * Shows an update prompt from the dialog_update_version layout with a message and two buttons. The
 * positive button runs UpdateConfirmClick, which calls UpdateCallback.onUpdate and then dismisses.
 * The negative button runs UpdateDismissClick, which only dismisses. It translates vertically over
 * 200 ms rather than scaling, and back press and outside dismissal are enabled.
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
import razerdp.util.animation.TranslationConfig;

public class UpdatePopup extends BasePopupWindow {

    /**
     * Needed only by the positive button's handler; the negative handler never reads it.
     */
    UpdateCallback listener;

    public UpdatePopup(Context context, String message) {
        super(context);
        setContentView(onCreateContentView());
        bindDialog(message);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(true);
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(0f).toY(1f).duration(200)).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(1f).toY(0f).duration(200)).toShow();
    }


    /**
     * Only the message text is set; both button labels come from the layout.
     */
    private void bindDialog(String message) {
        TextView text = (TextView) findViewById(R.id.dialog_content);
        text.setText(message);

        findViewById(R.id.dialog_negative).setOnClickListener(new UpdateDismissClick(this));
        findViewById(R.id.dialog_positive).setOnClickListener(new UpdateConfirmClick(this));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_update_version);
    }

    public void setListener(UpdateCallback callback) {
        listener = callback;
    }

    /**
     * onUpdate is the interface's only method and takes no arguments.
     */
    public interface UpdateCallback {
        void onUpdate();
    }
}
