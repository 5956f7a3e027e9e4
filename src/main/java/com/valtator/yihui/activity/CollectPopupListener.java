/*
 * Clears the label popup's input each time that popup is dismissed, so it opens empty next time.
 * The dismiss-animation hook does nothing.
 */
package com.valtator.yihui.activity;

import razerdp.basepopup.BasePopupWindow;

// 标签弹窗关闭监听
class CollectPopupListener extends BasePopupWindow.OnDismissListener {
    final CollectActivity activity;
    CollectPopupListener(CollectActivity activity) { this.activity = activity; }
    @Override
    public void onDismiss() {
        activity.labPopup.clearInput();
    }

    @Override
    public void onDismissAnimationStart() {
    }
}
