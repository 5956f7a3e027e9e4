// Stand-in for ShareSDK (cn.sharesdk, not served), a sharing and sign-in service: no network and
// no platform apps. Each known platform is one object; what is shared is kept in `shared`.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
    public static final List<Platform.ShareParams> shared = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> NAMES = Arrays.asList(Wechat.NAME, WechatMoments.NAME, QQ.NAME,
            QZone.NAME, SinaWeibo.NAME, Twitter.NAME, Facebook.NAME);
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        return platforms.computeIfAbsent(name, Platform::new);
    }
}
