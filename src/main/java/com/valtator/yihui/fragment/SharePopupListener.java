/*
 * Routes a platform tap in the share popup by the tapped view's id and the mode given at
 * construction. With mode 0 every listed platform goes to the fragment's sharePage with its
 * ShareSDK name. With any other mode, QQ uses sharePdfRx when QQ is installed, WeChat builds and
 * shares a PDF through SharePdfTask, and Facebook and Twitter still use sharePage. QZone, WeChat
 * Moments and Weibo then show a not-supported toast instead. Cancel dismisses the fragment's share
 * popup.
 */
package com.valtator.yihui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.utils.ShareAvailabilityChecker;
import com.valtator.yihui.popup.SharePopup;

class SharePopupListener implements SharePopup.ShareCallback {
    final DrawPageFragment fragment;
    /**
     * 0 selects the plain sharePage path for every platform; any other value takes the
     * per-platform branches.
     */
    final int mode;

    SharePopupListener(DrawPageFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onShare(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.qq:
                if (mode == 0) {
                    fragment.sharePage(QQ.NAME, mode);
                } else {
                    if (ShareAvailabilityChecker.isQQInstalled()) {
                        fragment.sharePdfRx(2, mode);
                    } else {
                        ToastUtils.showShort(R.string.qq_version_not_install);
                    }
                }
                break;
            case R.id.qzone:
                if (mode == 0) {
                    fragment.sharePage(QZone.NAME, mode);
                } else {
                    ToastUtils.showShort(R.string.share_to_qzone_not_support);
                }
                break;
            case R.id.wechat:
                if (mode == 0) {
                    fragment.sharePage(Wechat.NAME, mode);
                } else {
                    // Without a drawing view there is no bitmap to export, so the tap is ignored.
                    if (fragment.signatureView == null) {
                        return;
                    }

                    // The page is saved before the bitmap is taken and the PDF task starts; the
                    // task then reads the page's stroke cache.
                    fragment.saveCurrentPage();
                    final Bitmap bitmaps[] = new Bitmap[1];
                    bitmaps[0] = fragment.signatureView.getSignatureBitmap();
                    RxHelper.execute(new SharePdfTask(this, bitmaps));
                }
                break;
            case R.id.wechatmoments:
                if (mode == 0) {
                    fragment.sharePage(WechatMoments.NAME, mode);
                } else {
                    ToastUtils.showShort(R.string.share_to_wechat_not_support);
                }
                break;
            case R.id.facebook:
                fragment.sharePage(Facebook.NAME, mode);
                break;
            case R.id.twitter:
                fragment.sharePage(Twitter.NAME, mode);
                break;
            case R.id.sinaweibo:
                if (mode == 0) {
                    fragment.sharePage(SinaWeibo.NAME, mode);
                } else {
                    ToastUtils.showShort(R.string.share_to_weibo_not_support);
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        fragment.sharePopup.dismiss();
    }
}
