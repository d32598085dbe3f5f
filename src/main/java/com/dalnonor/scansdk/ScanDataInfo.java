/*
 * Public type carrying only the shouldDxRotate flag that ScanData also holds.
 */
package com.dalnonor.scansdk;

public class ScanDataInfo
{
    public boolean shouldDxRotate;
}
