/*
 * Handles taps in the share popup by mapping the tapped view's id to one share SDK platform name
 * and sharing the manager's current shareData there; dismissing the popup releases the manager.
 */
package com.valtator.yihui.manager;

import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.SharePopup;

class SharePopupListener implements SharePopup.ShareCallback {
    final ShareManager shareManager;

    SharePopupListener(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onShare(View view) {
        // Seven ids are recognised: QQ, WeChat, Facebook, WeChat Moments, Twitter, QZone and Sina
        // Weibo; any other id is ignored, so a new button needs its own case here.
        switch (view.getId()) {
            case R.id.qq:
                // shareData is read from the manager at tap time, not captured when the listener
                // is built, so it has to be set before the user taps.
                shareManager.shareToPlatform(QQ.NAME, shareManager.shareData);
                break;
            case R.id.wechat:
                shareManager.shareToPlatform(Wechat.NAME, shareManager.shareData);
                break;
            case R.id.facebook:
                shareManager.shareToPlatform(Facebook.NAME, shareManager.shareData);
                break;
            case R.id.wechatmoments:
                shareManager.shareToPlatform(WechatMoments.NAME, shareManager.shareData);
                break;
            case R.id.twitter:
                shareManager.shareToPlatform(Twitter.NAME, shareManager.shareData);
                break;
            case R.id.qzone:
                shareManager.shareToPlatform(QZone.NAME, shareManager.shareData);
                break;
            case R.id.sinaweibo:
                shareManager.shareToPlatform(SinaWeibo.NAME, shareManager.shareData);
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
