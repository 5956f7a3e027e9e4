// Stand-in for a ShareSDK platform (cn.sharesdk, not served; see ShareSDK): share() records the
// parameters in ShareSDK.shared and reports onComplete with the share action (9). showUser() signs
// in only an account already put in getDb() (by a test): it reports the user info action (8), else
// an error, as for an app that isn't installed or authorised.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        params.put("platform", name);
        ShareSDK.shared.add(params);
        if (listener != null) {
            listener.onComplete(this, 9, new HashMap<>());
        }
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (db.getUserId() == null) {
            listener.onError(this, 8, new IllegalStateException(name + " is not authorised"));
            return;
        }
        listener.onComplete(this, 8, new HashMap<>());
    }

    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setFilePath(String filePath) {
            put("filePath", filePath);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }
}
