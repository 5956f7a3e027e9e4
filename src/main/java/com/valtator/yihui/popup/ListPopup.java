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

/**
 * Centered list dialog sized relative to the screen. The caller supplies the adapter and the
 * initial position through bindList.
 */
public class ListPopup extends BasePopupWindow {

    public ListPopup(Context context, String title) {
        super(context);
        m(Gravity.CENTER);
        // The shift by 1 halves the width, for example 1080 px becomes 540 px.
        f(ToastUtils2.getScreenWidth() >> 1);
        // Two thirds of the height, for example 1920 px becomes 1280 px. The multiplication
        // happens first, so integer division loses less.
        g(2 * ToastUtils2.getScreenHeight() / 3);
        setTitle(title);
        l(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    @Override
    public View a() {
        return a(R.layout.dialog_select_language);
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

    private void setTitle(String title) {
        TextView tvTitle = (TextView) b(R.id.tv_title);
        tvTitle.setText(title);
    }

    /**
     * A new layout manager is installed on every call. scrollTo must be a valid adapter position
     * for the scroll to land on an item.
     */
    public void bindList(Context context, RecyclerView.Adapter adapter, int scrollTo) {
        RecyclerView list = (RecyclerView) b(R.id.rcv_select_language);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.scrollToPosition(scrollTo);
    }
}
