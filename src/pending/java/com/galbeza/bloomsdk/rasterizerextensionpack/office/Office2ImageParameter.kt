/*
 * Input file, cache directory and X/Y DPI for one conversion; Excel settings and inherited info
 * are optional, and the output defaults to JPEG.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import java.io.File

data class Office2ImageParameter(
    val officeFile: File,
    val cacheDir: File,
    val dpiX: Int,
    val dpiY: Int,
    val excel2ImageParameter: Excel2ImageParameter? = null,
    val inheritInfo: Office2ImageInheritInfo? = null,
    val outputFormat: OfficeOutputFormat = OfficeOutputFormat.JPEG
)
