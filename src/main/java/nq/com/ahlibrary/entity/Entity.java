package nq.com.ahlibrary.entity;

import com.valtator.lib.upgrade.utils.HttpUtils;

/**
 * ASR_URL is not final. HttpUtils.url is applied once, when this class loads.
 */
public class Entity {
    /**
     * The streaming speech recogniser; audio is posted to it with language, imei, pkgName and
     * taskId as query parameters.
     */
    public static String ASR_URL = HttpUtils.url("https://speech.vendor.example/api/asr");
}
