package com.valtator.yihui.bean;

/**
 * The reply of the pen authorisation check.
 */
public class AuthBaseBean extends ApiBaseBean {
}
