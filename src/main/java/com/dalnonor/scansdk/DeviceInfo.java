/*
 * Describes one discovered scanner, reached over USB or network. The no-argument constructor
 * defaults to NETWORK and leaves the strings null; the full constructor maps nInterfaceType by
 * position, 0 to USB and 1 to NETWORK, and throws for any other value.
 */
package com.dalnonor.scansdk;

public class DeviceInfo
{
    public enum InterfaceType { USB, NETWORK }

    public InterfaceType connectionType;
    public String modelName;
    public String nodeName;
    public String ipAddress;
    public String macAddress;
    public long netHandle;
    public int idVendor;
    public int idProduct;

    public DeviceInfo()
    {
        connectionType = InterfaceType.NETWORK;
    }

    public DeviceInfo(int nInterfaceType, String strModelName, String strNodeName, String strIpAddress,
                      String acMacAddress, long nNetHandle, int nIdVendor, int nIdProduct)
    {
        connectionType = Common.getEnum(InterfaceType.class, nInterfaceType);
        modelName = strModelName;
        nodeName = strNodeName;
        ipAddress = strIpAddress;
        macAddress = acMacAddress;
        netHandle = nNetHandle;
        idVendor = nIdVendor;
        idProduct = nIdProduct;
    }
}
