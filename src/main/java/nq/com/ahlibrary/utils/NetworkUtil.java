package nq.com.ahlibrary.utils;

import com.valtator.lib.upgrade.utils.HttpUtils;

import java.io.IOException;
import java.net.InetAddress;

class NetworkUtil {

    /**
     * Whether the host (the server HttpUtils sends requests to in its place, when one is set)
     * answers within 3 seconds.
     */
    static boolean judgeTheConnect(String host) {
        try {
            // A failed name lookup is an IOException and gives false. The lookup plus up to 3000
            // ms of waiting block the calling thread.
            return InetAddress.getByName(HttpUtils.host(host)).isReachable(3000);
        } catch (IOException e) {
            return false;
        }
    }
}
