/*
 * Plain holder for a user's identity and profile fields, all public and set without checks.
 * toString prints every field and wraps userType in quotes, the same way it wraps the strings.
 */
package com.valtator.yihui.domain;

public class User {
    public String openId;
    public String nickName;
    public String headImg;
    public String sex;
    public int userType;
    public String pkgName;

    @Override
    public String toString() {
        return "User{" +
                "openId='" + openId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", sex='" + sex + '\'' +
                ", userType='" + userType + '\'' +
                ", pkgName='" + pkgName + '\'' +
                '}';
    }
}
