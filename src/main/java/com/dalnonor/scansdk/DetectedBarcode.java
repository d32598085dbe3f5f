/*
 * Package-private record of one found barcode: nType picks a BarcodeType by position, the four box
 * values fill an Area, and data is stored as passed, neither copied nor checked against dataSize.
 */
package com.dalnonor.scansdk;

class DetectedBarcode
{
    int angle;
    CommonInternal.BarcodeType type;
    Common.Area area;
    int dataSize;
    byte[] data;

    public DetectedBarcode()
    {
    }

    public DetectedBarcode(int nAngle, int nType, int nOffsetX, int nOffsetY,
                           int nWidth, int nHeight, int nDataSize, byte[] acData)
    {
        angle = nAngle;
        type = Common.getEnum(CommonInternal.BarcodeType.class, nType);
        area = new Common.Area();
        area.offsetX = nOffsetX;
        area.offsetY = nOffsetY;
        area.width = nWidth;
        area.height = nHeight;
        dataSize = nDataSize;
        data = acData;
    }
}
