/*
 * Public fields describing one audio recording, with no logic or validation.
 */
package com.valtator.yihui.afsdk.bean;

public class AudioRecordBean {
    public String name;
    public long createTime;
    public long duration;
    public String filePath;
    public long curTime;
    public int postion;
    public int state;
}
