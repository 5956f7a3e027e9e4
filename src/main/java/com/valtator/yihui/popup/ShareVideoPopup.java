/*
 * Presents a two-target share sheet from the dialog_share_video layout, with qq and wechat views
 * and 200 ms vertical translations on show and dismiss. The wechat view goes to
 * ShareVideoWechatClick, which reports type 1 to ShareVideoCallback.onShare. The qq view goes to
 * ShareVideoPopupFirstListener. There is no cancel item or cancel method; back press and outside
 * dismissal are enabled instead.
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

public class ShareVideoPopup extends BasePopupWindow {

    /**
     * Read by ShareVideoWechatClick at click time, so a click before setListener throws
     * NullPointerException.
     */
    ShareVideoCallback listener;

    public ShareVideoPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        bindClickListeners();
        // This calls setOverlayStatusbar(true) where the other popups call setPopupFadeEnable(true),
        // so this configuration differs from theirs.
        setOverlayStatusbar(true);
        setBlurBackgroundEnable(false);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#4c000000"));
        setOutSideDismiss(true);
    }

    private void bindClickListeners() {
        findViewById(R.id.qq).setOnClickListener(new ShareVideoPopupFirstListener(this));
        findViewById(R.id.wechat).setOnClickListener(new ShareVideoWechatClick(this));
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

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share_video);
    }

    public void setListener(ShareVideoCallback callback) {
        listener = callback;
    }

    public interface ShareVideoCallback {
        void onShare(View view, int type);
    }
}
