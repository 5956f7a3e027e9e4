package com.valtator.yihui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.ViewHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Video share sheet with two targets. Callers tell them apart by the type value passed to onShare.
 */
public class ShareVideoPopup extends BasePopupWindow {

    ShareVideoCallback listener;

    public ShareVideoPopup(Context context) {
        super(context);
        bindClickListeners();
        // This calls j(true) where the other popups call l(true), so this configuration differs
        // from theirs.
        j(true);
        f(false);
        i(true);
        h(true);
        d(Color.parseColor("#4c000000"));
        e(true);
    }

    /**
     * The QQ and WeChat buttons each pass their own type constant, and WeChat uses 1.
     */
    private void bindClickListeners() {
        b(R.id.qq).setOnClickListener(new ShareVideoPopupFirstListener(this));
        b(R.id.wechat).setOnClickListener(new ShareVideoWechatClick(this));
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

    @Override
    public View a() {
        return a(R.layout.dialog_share_video);
    }

    public void setListener(ShareVideoCallback callback) {
        listener = callback;
    }

    public interface ShareVideoCallback {
        void onShare(View view, int type);
    }
}
