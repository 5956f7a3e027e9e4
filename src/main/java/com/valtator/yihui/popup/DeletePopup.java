package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Action sheet offering rename, delete and cancel. It can be dismissed by the back key or by
 * touching outside.
 */
public class DeletePopup extends BasePopupWindow {

    DeleteCallback listener;

    public DeletePopup(Context context) {
        super(context);
        bindClickListeners();
        l(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    /**
     * Each row forwards to its own callback method. None of them closes the popup, so the callback
     * owns dismissal.
     */
    private void bindClickListeners() {
        b(R.id.tv_note_rename).setOnClickListener(new DeleteRenameClick(this));
        b(R.id.tv_note_delete).setOnClickListener(new DeleteDeleteClick(this));
        b(R.id.tv_cancel).setOnClickListener(new DeleteCancelClick(this));
    }

    @Override
    public void b(View view) {
        ViewHelper.bind(this, view);
    }

    @Override
    protected Animation h() {
        // The arguments 0 to 1 over 200 ms animate showing, and the reverse in j() animates
        // closing. Keep both durations equal.
        return a(0, 1, 200);
    }

    @Override
    protected Animation j() {
        return a(1, 0, 200);
    }

    @Override
    public View a() {
        return a(R.layout.dialog_delete);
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
