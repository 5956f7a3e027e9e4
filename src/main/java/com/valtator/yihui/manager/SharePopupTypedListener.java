/*
 * Share popup handler that shares with a SHARE_TYPE fixed when the listener is built, instead of
 * with the manager's shareData. Some buttons call shareWithType with a platform name, while WeChat
 * Moments, QZone and Sina Weibo only show a not-supported toast; cancelling releases the manager.
 */
package com.valtator.yihui.manager;

import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.popup.SharePopup;

class SharePopupTypedListener implements SharePopup.ShareCallback {
    final ShareManager shareManager;
    /**
     * Fixed for the listener's lifetime and passed unchanged to every shareWithType call.
     */
    final ShareManager.SHARE_TYPE shareType;

    SharePopupTypedListener(ShareManager shareManager, ShareManager.SHARE_TYPE shareType) {
        this.shareManager = shareManager;
        this.shareType = shareType;
    }

    @Override
    public void onShare(View view) {
        // An id outside these cases does nothing.
        switch (view.getId()) {
            case R.id.qq:
                shareManager.shareWithType(Wechat.NAME, shareType);
                break;
            case R.id.wechat:
                shareManager.shareWithType(Wechat.NAME, shareType);
                break;
            case R.id.facebook:
                shareManager.shareWithType(Facebook.NAME, shareType);
                break;
            case R.id.wechatmoments:
                // These three buttons call nothing on the manager; the toast is their only effect.
                ToastUtils2.show(R.string.share_wechat_not_support);
                break;
            case R.id.twitter:
                shareManager.shareWithType(Twitter.NAME, shareType);
                break;
            case R.id.qzone:
                ToastUtils2.show(R.string.share_qq_zone_not_support);
                break;
            case R.id.sinaweibo:
                ToastUtils2.show(R.string.share_weibo_not_support);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        shareManager.release();
    }
}
