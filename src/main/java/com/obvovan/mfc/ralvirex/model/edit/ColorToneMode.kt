/*
 * Serializable enum of three modes: ORIGINAL, PHOTO, DOCUMENT.
 */
package com.obvovan.mfc.ralvirex.model.edit

import java.io.Serializable

enum class ColorToneMode : Serializable {
    ORIGINAL, PHOTO, DOCUMENT
}
