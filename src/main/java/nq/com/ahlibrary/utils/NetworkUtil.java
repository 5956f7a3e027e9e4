package nq.com.ahlibrary.utils;

import com.valtator.lib.upgrade.utils.HttpUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;

class NetworkUtil {

    /**
     * Whether the host (the server HttpUtils sends requests to in its place, when one is set)
     * answers within 3 seconds.
     */
    static boolean judgeTheConnect(String host) {
        try {
            return InetAddress.getByName(URI.create(HttpUtils.url("http://" + host)).getHost()).isReachable(3000);
        } catch (IOException e) {
            return false;
        }
    }
}
