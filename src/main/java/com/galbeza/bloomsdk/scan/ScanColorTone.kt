/*
 * Groups four optional tone settings, one each for gray photo, gray document, color photo and
 * color document.
 */
package com.galbeza.bloomsdk.scan

class ScanColorTone(
    val trueGrayPhoto: ScanColorToneItem?,
    val trueGrayDocument: ScanColorToneItem?,
    val colorPhoto: ScanColorToneItem?,
    val colorDocument: ScanColorToneItem?
)
