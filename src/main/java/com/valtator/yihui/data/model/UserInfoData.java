/*
 * Plain record stored through UserInfoDataAdapter, which reads and writes each public field
 * directly. id is the auto-increment key and stays null until a save or load sets it. toString
 * prints all five fields, showing null ones as null.
 */
package com.valtator.yihui.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserInfoData extends BaseModel {
    public Long id;
    public String userUid;
    public String userName;
    public String userIcon;
    public String userSex;

    @Override
    public String toString() {
        return "UserInfoData{" +
                "id=" + id +
                ", userUid='" + userUid + '\'' +
                ", userName='" + userName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userSex='" + userSex + '\'' +
                '}';
    }
}
