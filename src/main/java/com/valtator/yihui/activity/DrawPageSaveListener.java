/*
 * Click handler for a drawing page that saves the signature under the session's current notebook
 * id, then closes the activity.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.UserSession;

class DrawPageSaveListener implements View.OnClickListener {
    final DrawPageActivity drawPageActivity;

    DrawPageSaveListener(DrawPageActivity draw) {
        this.drawPageActivity = draw;
    }

    @Override
    public void onClick(View view) {
        drawPageActivity.saveSignature(UserSession.getNotebookId());
        drawPageActivity.finish();
    }
}
