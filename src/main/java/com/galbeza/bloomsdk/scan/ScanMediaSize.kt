/*
 * Paper sizes given as width and height pairs that match their standard millimetre dimensions, for
 * example A4 is 210 by 297; BUSINESS_CARD_LANDSCAPE swaps the two values of BUSINESS_CARD.
 */
package com.galbeza.bloomsdk.scan

enum class ScanMediaSize(val width: Int, val height: Int) {
    POSTCARD(102, 152),
    PHOTOL(89, 127),
    PHOTO2L(127, 178),
    A3(297, 420),
    A4(210, 297),
    A5(148, 210),
    EXECUTIVE(184, 267),
    JIS_B4(257, 364),
    JIS_B5(182, 257),
    LEDGER(279, 432),
    LEGAL(216, 356),
    LETTER(216, 279),
    HALF_LETTER(140, 216),
    BUSINESS_CARD(60, 90),
    BUSINESS_CARD_LANDSCAPE(90, 60)
}
