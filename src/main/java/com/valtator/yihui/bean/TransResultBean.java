package com.valtator.yihui.bean;

/**
 * The reply of a translation: {"success": true, "data": "translated text"}.
 */
public class TransResultBean extends ApiBaseBean {
    /**
     * Null when the reply has no "data"; check isSuccess first.
     */
    private String data;

    public String getData() {
        return data;
    }
}
