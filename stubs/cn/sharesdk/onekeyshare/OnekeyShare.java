// Stand-in for ShareSDK's OnekeyShare panel (cn.sharesdk, not served; see ShareSDK): show() shares
// straight to the platform that was set; with none set there is nothing to choose, so it reports
// onCancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageArray(String[] imageArray) {
        params.put("imageArray", imageArray);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        params.put("sso", false);
    }

    public void show(Context context) {
        Platform p = ShareSDK.getPlatform(platform);
        if (p == null) {
            if (callback != null) {
                callback.onCancel(null, 9);
            }
            return;
        }
        p.setPlatformActionListener(callback);
        p.share((Platform.ShareParams) params.clone());
    }
}
