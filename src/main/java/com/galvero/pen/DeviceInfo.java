/*
 * Holds a pen's address, name and prefix. displayAddress is the prefix followed by the address,
 * fixed at construction.
 */
package com.galvero.pen;

class DeviceInfo {

	public String address;
	public String name;
	public String displayAddress;
	public String prefix;
	public int flags;

	DeviceInfo(String address, String name, String prefix) {
		this.address = address;
		this.name = name;
		this.displayAddress = prefix + address;
		this.prefix = prefix;
	}
}
