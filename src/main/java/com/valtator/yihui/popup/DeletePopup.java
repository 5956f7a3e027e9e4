/*
 * Presents a cancelable action sheet from the dialog_delete layout with rename, delete and cancel
 * items. Each item is bound to its own debounced handler, which calls one DeleteCallback method.
 * The sheet shows and dismisses with a 200 ms vertical translation rather than the center scale
 * used by the dialog-style popups. Callers must call setListener before a tap, because the
 * handlers dereference listener directly.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DeletePopup extends BasePopupWindow {

    /**
     * Shared by DeleteRenameClick, DeleteDeleteClick and DeleteCancelClick. None of them calls
     * dismiss(), so closing after a choice is left to the callback.
     */
    DeleteCallback listener;

    public DeletePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        bindClickListeners();
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        // Back press is on and outside dismissal is set true twice. Closing the sheet through
        // either path runs no DeleteCallback method, since only the item handlers call it.
        setOutSideDismiss(true);
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_note_rename).setOnClickListener(new DeleteRenameClick(this));
        findViewById(R.id.tv_note_delete).setOnClickListener(new DeleteDeleteClick(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new DeleteCancelClick(this));
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The arguments 0 to 1 over 200 ms animate closing, and the reverse in onCreateShowAnimation()
        // animates showing. Keep both durations equal.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(0f).toY(1f).duration(200)).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(1f).toY(0f).duration(200)).toShow();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_delete);
    }

    public void setListener(DeleteCallback callback) {
        listener = callback;
    }

    public interface DeleteCallback {
        void onDelete();
        void onRename();
        void cancel();
    }
}
