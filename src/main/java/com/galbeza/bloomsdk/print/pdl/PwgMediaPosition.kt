package com.galbeza.bloomsdk.print.pdl

/**
 * Ids run from 0 to 49 without gaps, so TRAYn is 19 + n and ROLLn is 39 + n. TRAY1 is 20, TRAY20
 * is 39 and ROLL10 is 49. Send id rather than ordinal, because ordinals follow declaration order
 * and would shift if an entry were inserted.
 */
internal enum class PwgMediaPosition(val id: Int) {
    /**
     * AUTO is the only entry with id 0 and the only one without a named source.
     */
    AUTO(0),
    /** Main */
    MAIN(1),
    /** Alternate */
    ALTERNATIVE(2),
    /** Alternate Large-Capacity  */
    LARGE_CAPACITY(3),
    /** Manual */
    MANUAL(4),
    /** Envelope */
    ENVELOPE(5),
    /** Disc */
    DISC(6),
    /** Photo */
    PHOTO(7),
    /** Hagaki */
    HAGAKI(8),
    /**Main Roll  */
    MAIN_ROLL(9),
    /** Alternate Roll */
    ALTERNATIVE_ROLL(10),
    /** Top */
    TOP(11),
    /** Middle */
    MIDDLE(12),
    /** Bottom */
    BOTTOM(13),
    /** Side */
    SIDE(14),
    /** Left */
    LEFT(15),
    /** Right */
    RIGHT(16),
    /** Center */
    CENTER(17),
    /** Rear */
    REAR(18),
    /** MP Tray (Bypass Tray) */
    BYPASS_TRAY(19),
    /** Tray 1 */
    TRAY1(20),
    /** Tray 2 */
    TRAY2(21),
    /** Tray 3 */
    TRAY3(22),
    /** Tray 4 */
    TRAY4(23),
    /** Tray 5 */
    TRAY5(24),
    /** Tray 6 */
    TRAY6(25),
    /** Tray 7 */
    TRAY7(26),
    /** Tray 8 */
    TRAY8(27),
    /** Tray 9 */
    TRAY9(28),
    /** Tray 10 */
    TRAY10(29),
    /** Tray 11 */
    TRAY11(30),
    /** Tray 12 */
    TRAY12(31),
    /** Tray 13 */
    TRAY13(32),
    /** Tray 14 */
    TRAY14(33),
    /** Tray 15 */
    TRAY15(34),
    /** Tray 16 */
    TRAY16(35),
    /** Tray 17 */
    TRAY17(36),
    /** Tray 18 */
    TRAY18(37),
    /** Tray 19 */
    TRAY19(38),
    /** Tray 20 */
    TRAY20(39),
    /** Roll 1 */
    ROLL1(40),
    /** Roll 2 */
    ROLL2(41),
    /** Roll 3 */
    ROLL3(42),
    /** Roll 4 */
    ROLL4(43),
    /** Roll 5 */
    ROLL5(44),
    /** Roll 6 */
    ROLL6(45),
    /** Roll 7 */
    ROLL7(46),
    /** Roll 8 */
    ROLL8(47),
    /** Roll 9 */
    ROLL9(48),
    /** Roll 10 */
    ROLL10(49)
}
