/*
 * Shows a centered, titled list dialog from the dialog_select_language layout, sized to half the
 * screen width and two thirds of its height. The constructor only sets the title. The caller fills
 * the RecyclerView later through bindList, with its own adapter and start position. The class has
 * no callback field and handles no item clicks itself.
 */
package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;
import com.valtator.yihui.common.utils.ToastUtils2;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ListPopup extends BasePopupWindow {

    public ListPopup(Context context, String title) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        // A right shift by one halves the width and truncates: 1080 becomes 540, and 1081 also
        // becomes 540.
        setWidth(ToastUtils2.getScreenWidth() >> 1);
        // Multiplying before dividing keeps precision: a height of 1922 gives 3844 / 3 = 1281,
        // while 2 * (1922 / 3) would give 1280.
        setHeight(2 * ToastUtils2.getScreenHeight() / 3);
        setTitle(title);
        setPopupFadeEnable(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(true);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_select_language);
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

    private void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    /**
     * Each call installs a new LinearLayoutManager, replaces the adapter, then jumps to scrollTo.
     * The context is used only to build the layout manager.
     */
    public void bindList(Context context, RecyclerView.Adapter adapter, int scrollTo) {
        RecyclerView list = (RecyclerView) findViewById(R.id.rcv_select_language);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.scrollToPosition(scrollTo);
    }
}
