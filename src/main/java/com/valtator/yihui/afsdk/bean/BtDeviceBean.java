package com.valtator.yihui.afsdk.bean;

/**
 * A pen found by a scan: its advertised name and its address.
 */
public class BtDeviceBean {
    /**
     * Both stay null until set.
     */
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
