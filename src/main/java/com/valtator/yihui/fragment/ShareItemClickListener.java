/*
 * Maps a tap in the share popup to a platform and a share route, using the shareMode fixed at
 * construction. Mode 0 mostly goes through fragment.requestShare. In other modes, QZone, Weibo and
 * WeChat Moments are refused with a toast, QQ is sent as files, and WeChat is shared straight
 * through ShareSDK as a document. Facebook and Twitter use requestShare in every mode.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtator.yihui.R;
import com.valtator.yihui.common.AppData;
import com.valtator.yihui.common.utils.ShareAvailabilityChecker;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.popup.SharePopup;

import java.util.List;

    class ShareItemClickListener implements SharePopup.ShareCallback {
        final MainFragment fragment;
        final int shareMode;

        ShareItemClickListener(MainFragment fragment, int shareMode) {
            this.fragment = fragment;
            this.shareMode = shareMode;
        }

        @Override
        public void onShare(View v) {
            // Ids not listed here fall to default and are ignored; no branch in this method
            // dismisses the popup.
            switch (v.getId()) {
                case R.id.facebook:
                    fragment.requestShare(Facebook.NAME, shareMode);
                    break;

                case R.id.twitter:
                    fragment.requestShare(Twitter.NAME, shareMode);
                    break;

                case R.id.wechatmoments:
                    // In mode 0, WeChat Moments and WeChat accept at most one selected page: two
                    // or more selections show a toast and return, while zero selections still go
                    // on to requestShare.
                    if (shareMode == 0) {
                        if (fragment.pageAdapter.getSelectedIds().size() > 1) {
                            ToastUtils2.show(R.string.str_cant_share_more);
                            return;
                        }
                        fragment.requestShare(WechatMoments.NAME, shareMode);
                    } else {
                        ToastUtils2.show(R.string.share_to_wechat_not_support);
                    }
                    break;

                case R.id.wechat:
                    if (shareMode == 0) {
                        if (fragment.pageAdapter.getSelectedIds().size() > 1) {
                            ToastUtils2.show(R.string.str_cant_share_more);
                            return;
                        }
                        fragment.requestShare(Wechat.NAME, shareMode);
                    } else {
                        // Only the first selected id is shared; when the adapter has no page for
                        // that id, nothing happens and no toast shows.
                        List<Long> checkedIds = fragment.pageAdapter.getSelectedIds();
                        if (checkedIds.size() > 0) {
                            NoteBook nb = fragment.pageAdapter.findPage(checkedIds.get(0));
                            if (nb != null) {
                                Platform.ShareParams params = new Platform.ShareParams();
                                params.setTitle(fragment.getString(R.string.menu_share));
                                // Both files are looked up by the notebook id as a string and the
                                // current page number from AppData; they differ only in the
                                // extension.
                                params.setImagePath(AppData.getFilePath("" + nb.id, AppData.getCurPageNum(), ".jpg"));
                                params.setFilePath(AppData.getFilePath("" + nb.id, AppData.getCurPageNum(), ".pdf"));
                                params.setText(fragment.getString(R.string.menu_share));
                                // 分享文档
                                params.setShareType(8);
                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                // This route skips requestShare and reports its result to
                                // fragment.shareCallback.
                                wechat.setPlatformActionListener(fragment.shareCallback);
                                wechat.share(params);
                            }
                        } else {
                            ToastUtils2.show(R.string.str_no_share_file);
                        }
                    }
                    break;

                case R.id.qq:
                    if (shareMode == 0) {
                        fragment.requestShare(QQ.NAME, shareMode);
                    } else {
                        // Non-zero modes send files through shareFiles with the fixed first
                        // argument 2, but only when QQ is detected as installed.
                        if (ShareAvailabilityChecker.isQQInstalled()) {
                            fragment.shareFiles(2, shareMode);
                        } else {
                            ToastUtils2.show(R.string.qq_version_not_install);
                        }
                    }
                    break;

                case R.id.qzone:
                    if (shareMode == 0) {
                        fragment.requestShare(QZone.NAME, shareMode);
                    } else {
                        ToastUtils2.show(R.string.share_to_qzone_not_support);
                    }
                    break;

                case R.id.sinaweibo:
                    if (shareMode == 0) {
                        fragment.requestShare(SinaWeibo.NAME, shareMode);
                    } else {
                        ToastUtils2.show(R.string.share_to_weibo_not_support);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onCancel() {
            // The field is nulled after dismissal so the fragment no longer holds the closed
            // popup.
            fragment.sharePopup.dismiss();
            fragment.sharePopup = null;
        }
    }
