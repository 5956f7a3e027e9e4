// Stand-in for ShareSDK's account store of one platform (cn.sharesdk, not served; see ShareSDK).
// It is empty, i.e. not signed in, until a caller puts values ("token", "userGender", "userIcon",
// "userId", "userName").
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserGender() {
        return values.get("userGender");
    }

    public String getUserIcon() {
        return values.get("userIcon");
    }

    public String getUserId() {
        return values.get("userId");
    }

    public String getUserName() {
        return values.get("userName");
    }
}
