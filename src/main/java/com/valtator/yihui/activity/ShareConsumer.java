/*
 * Receives the result of a permission request: when it is granted, renders the activity's
 * imageView to a bitmap, saves it as a new .jpg in the app directory and opens a OnekeyShare panel
 * with that image path. A denied result does nothing.
 */
package com.valtator.yihui.activity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.StringUtils;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils2;

import io.reactivex.functions.Consumer;

// Once the permission is granted, saves the drawing as an image and opens the share panel.
class ShareConsumer implements Consumer<Boolean> {
    final CollectDrawActivity activity;
    final String platformName;

    ShareConsumer(CollectDrawActivity activity, String platformName) {
        this.activity = activity;
        this.platformName = platformName;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            String imagePath = UserSession.buildFilePath(UserSession.getAppDir(), UserSession.newFileName(), ".jpg");
            FileUtils2.saveBitmap(FileUtils2.viewToBitmap(activity.imageView), imagePath, 1);
            OnekeyShare onekeyshare = new OnekeyShare();
            // With an empty or null platform name the panel opens without a preset platform,
            // leaving the choice to the user.
            if (!StringUtils.isEmpty(platformName)) {
                onekeyshare.setPlatform(platformName);
            }

            onekeyshare.disableSSOWhenAuthorize();
            onekeyshare.setImagePath(imagePath);
            onekeyshare.show(activity);
        }
    }
}
