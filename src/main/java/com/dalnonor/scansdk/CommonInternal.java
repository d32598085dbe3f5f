/*
 * Package-private enums whose declaration order defines the int codes passed to Common.getEnum.
 */
package com.dalnonor.scansdk;

class CommonInternal
{
    public CommonInternal()
    {
    }

    public enum PatchcodeType { NONE, TYPE1, TYPE2, TYPE3, TYPE4, TYPET, TYPE6 }
    public enum BarcodeType { CODE39, ITF, CODECODE128, GS1_128, CODABAR, UPCA, UPCE, JAN8, JAN13,
        QR, DATA_MATRIX, PDF417, CODE93 }
}
