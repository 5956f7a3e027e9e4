package com.valtator.yihui.manager;

import android.Manifest;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.popup.SharePopup;

import io.reactivex.functions.Consumer;

/**
 * Shares text, an image or a file to a ShareSDK platform. Each share reports once to
 * its listener, then the manager lets go of it.
 */
public class ShareManager {
    static final String TAG = ShareManager.class.getSimpleName();

    /**
     * What the content of a share is: the text itself, an image path or a file path.
     */
    public enum SHARE_TYPE {
        TEXT, IMAGE, FILE
    }

    private final FragmentActivity activity;
    private String platformName;
    private String content;
    ShareListener shareCallback;
    SharePopup shareDialog;
    Platform.ShareParams shareData;
    SHARE_TYPE shareType = SHARE_TYPE.TEXT;
    Platform.ShareParams shareParams;

    public ShareManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the user pick a platform for the content; the share is built once storage may be read.
     */
    public void share(String content, SHARE_TYPE type, ShareListener listener) {
        // A new share replaces the previous listener and content.
        shareCallback = listener;
        this.content = content;
        showDialog(new SharePopupTypedListener(this, type));
    }

    private void showDialog(SharePopup.ShareCallback callback) {
        shareDialog = new SharePopup(activity);
        shareDialog.setListener(callback);
        shareDialog.showPopupWindow();
    }

    private void request(Consumer<Boolean> consumer) {
        // The share goes on in ShareConfirmConsumer with the grant result. The permission is
        // requested again for every share.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
    }

    void shareWithType(String platform, SHARE_TYPE type) {
        // The chosen platform is kept for doShare and ShareTask, which share to it later.
        platformName = platform;
        shareType = type;
        request(new ShareConfirmConsumer(this, content, type));
    }

    void shareToPlatform(String platform, Platform.ShareParams data) {
        Platform target = ShareSDK.getPlatform(platform);
        // A platform unknown to ShareSDK, or missing params, ends the share here and the listener
        // is not called.
        if (target == null || data == null) {
            release();
            return;
        }
        // The flag is set before the platform share starts.
        UserSession.isSharing = true;
        target.setPlatformActionListener(new ShareActionListener(this));
        target.share(data);
    }

    void doShare(String content, SHARE_TYPE type, String extra, Platform.ShareParams params) {
        // The title is set from the extra before the content is put in.
        params.setTitle(extra);
        put(params, content, type);
        shareToPlatform(platformName, params);
    }

    private static void put(Platform.ShareParams params, String content, SHARE_TYPE type) {
        switch (type) {
            case IMAGE:
                params.setImagePath(content);
                break;
            case FILE:
                params.setFilePath(content);
                // File shares also set share type 8. Image and text shares leave the type as it
                // is.
                params.setShareType(8);
                break;
            // TEXT and any other type end up as plain text.
            default:
                params.setText(content);
                break;
        }
    }

    /**
     * This dismisses the dialog if it is showing and clears the listener, params and content, so
     * the next share starts with no leftover state.
     */
    void release() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
        shareCallback = null;
        shareData = null;
        shareParams = null;
        content = null;
    }

    /**
     * Builds the share of (content, type name) off the main thread and shares it to the chosen
     * platform.
     */
    class ShareTask extends AsyncTask<String, Void, Platform.ShareParams> {

        @Override
        protected Platform.ShareParams doInBackground(String... args) {
            Platform.ShareParams params = new Platform.ShareParams();
            // args[1] must be an exact enum name such as "IMAGE", or valueOf throws
            // IllegalArgumentException.
            put(params, args[0], SHARE_TYPE.valueOf(args[1]));
            return params;
        }

        @Override
        protected void onPostExecute(Platform.ShareParams params) {
            // This runs on the main thread after the params are built.
            shareToPlatform(platformName, params);
        }
    }

    public interface ShareListener {
        void onError(int platform);

        void onShareCanceled(int platform);

        void onShareCompleted(int platform);
    }

    public interface OnShareListener extends ShareListener {
    }
}
