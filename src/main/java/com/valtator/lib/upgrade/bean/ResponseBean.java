package com.valtator.lib.upgrade.bean;

/**
 * The version check reply: {"success": true, "data": {"upgrade": 0|1|2, "url": "apk url"}}.
 */
public class ResponseBean {
    /**
     * There are no setters, so only reflection, such as a JSON parser, fills these. A missing key
     * leaves false or null.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This holds the 0, 1 or 2 from the reply's "upgrade" key.
         */
        private int upgrade;
        private String url;

        public int getUpgrade() {
            return upgrade;
        }

        public String getUrl() {
            return url;
        }
    }
}
