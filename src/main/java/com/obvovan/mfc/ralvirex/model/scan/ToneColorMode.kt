/*
 * Enumerates three tone modes; Serializable so values can be written with Java serialization.
 */
package com.obvovan.mfc.ralvirex.model.scan

import java.io.Serializable

enum class ToneColorMode : Serializable {
    BLACK_AND_WHITE,
    GRAYSCALE,
    FULL_COLOR,
}
