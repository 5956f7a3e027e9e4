package com.valtator.yihui.bean;

/**
 * The common part of a server reply: {"success": true|false, ...}.
 */
public class ApiBaseBean {
    /**
     * False when the reply has no "success" field.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
