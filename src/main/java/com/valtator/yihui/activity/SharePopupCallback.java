/*
 * Maps a tap in the share popup to a ShareSDK platform name and passes it to
 * CollectDrawActivity.share, which leads to ShareConsumer; cancel closes the share popup. Seven
 * ids are handled: Facebook, QQ, QZone, Sina Weibo, Twitter, WeChat and WeChat Moments.
 */
package com.valtator.yihui.activity;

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

class SharePopupCallback implements SharePopup.ShareCallback {
    final CollectDrawActivity activity;

    SharePopupCallback(CollectDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(View view) {
        // The platform's NAME constant is what share receives; an id not listed falls through the
        // switch and nothing is shared.
        switch(view.getId()) {
            case R.id.facebook: 
                activity.share(Facebook.NAME);
                break;
            case R.id.qq: 
                activity.share(QQ.NAME);
                break;
            case R.id.qzone: 
                activity.share(QZone.NAME);
                break;
            case R.id.sinaweibo: 
                activity.share(SinaWeibo.NAME);
                break;
            case R.id.twitter: 
                activity.share(Twitter.NAME);
                break;
            case R.id.wechat: 
                activity.share(Wechat.NAME);
                break;
            case R.id.wechatmoments: 
                activity.share(WechatMoments.NAME);
                break;
        }
    }

    @Override
    public void onCancel() {
        activity.sharePopup.dismiss();
    }
}
