/*
 * Package-private holder for one scanned image buffer and its layout values; the full constructor
 * stores the array by reference and checks no relation between width, bpp and widthBytes.
 */
package com.dalnonor.scansdk;

class ScanData
{
    byte[] data;
    int bpp;
    int width;
    int height;
    int widthBytes;
    boolean isBlank;
    boolean shouldDxRotate;

    public ScanData()
    {
    }

    public ScanData(byte[] data, int bpp, int width, int height, int widthBytes, boolean isBlank, boolean shouldDxRotate)
    {
        this.data = data;
        this.bpp = bpp;
        this.width = width;
        this.height = height;
        this.widthBytes = widthBytes;
        this.isBlank = isBlank;
        this.shouldDxRotate = shouldDxRotate;
    }
}
