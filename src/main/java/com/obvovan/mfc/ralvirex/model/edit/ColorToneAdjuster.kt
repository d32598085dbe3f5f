/*
 * Contract for writing a tone-adjusted copy of src to dest.
 */
package com.obvovan.mfc.ralvirex.model.edit

import java.io.File
import java.io.FileNotFoundException

interface ColorToneAdjuster {
    @Throws(FileNotFoundException::class)
    fun apply(src: File, dest: File, colorTone: ColorTone)
}
