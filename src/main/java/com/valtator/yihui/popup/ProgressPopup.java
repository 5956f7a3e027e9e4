/*
 * Shows a text-only loading popup from the dialog_loading layout, whose message can be changed
 * while displayed through setContentText. Unlike ProgressLoadingPopup, it overrides no show or
 * dismiss animation.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

public class ProgressPopup extends BasePopupWindow {

    private TextView contentText;

    public ProgressPopup(Context context, String content, boolean canceledTouchOutside) {
        super(context);
        setContentView(onCreateContentView());
        // Must be assigned before setContentText on the next line, which dereferences it.
        contentText = (TextView) findViewById(R.id.dialog_content);
        setContentText(content);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(canceledTouchOutside);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_loading);
    }

    @Override
    public void onViewCreated(View view) {
        ViewHelper.bind(this, view);
    }


    /**
     * Reuses the view cached in the constructor, so repeated updates skip the lookup.
     */
    public void setContentText(String content) {
        contentText.setText(content);
    }

}
