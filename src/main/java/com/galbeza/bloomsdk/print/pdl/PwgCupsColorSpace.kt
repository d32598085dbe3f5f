package com.galbeza.bloomsdk.print.pdl

/**
 * Color space values for raw and PWG raster output.
 */
internal enum class PwgCupsColorSpace(val id: Int) {
    /** Red, green, and blue. */
    RGB(1),
    /** Black. */
    BLACK(3),
    /** CIE Gray. (SGRAY) */
    SGRAY(18),
    /** CIE RGB. (SRGB) */
    SRGB(19),
    /** Adobe RGB. (ARGB) */
    ADOBE_RGB(20),
    /** Device1-15. */
    DEVICE1(48),
    /**
     * The DEVICEn ids run without gaps, with DEVICEn equal to 47 + n. DEVICE2 is 49 and DEVICE15
     * is 62.
     */
    DEVICE2(49),
    DEVICE3(50),
    DEVICE4(51),
    DEVICE5(52),
    DEVICE6(53),
    DEVICE7(54),
    DEVICE8(55),
    DEVICE9(56),
    DEVICE10(57),
    DEVICE11(58),
    DEVICE12(59),
    DEVICE13(60),
    DEVICE14(61),
    DEVICE15(62)
}
