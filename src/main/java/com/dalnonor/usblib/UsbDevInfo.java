/*
 * A plain mutable holder that pairs a USB device's model name with its vendor and product IDs.
 */
package com.dalnonor.usblib;

public class UsbDevInfo {
	public UsbDevInfo(String modelName, int idVendor, int idProduct) {
		this.modelName = modelName;
		this.idVendor = idVendor;
		this.idProduct = idProduct;
	}
	public String modelName;
	public int idVendor;
	public int idProduct;
}
