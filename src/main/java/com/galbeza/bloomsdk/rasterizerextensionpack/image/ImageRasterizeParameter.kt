/*
 * Wraps an image file, a cache directory and an output size as a RasterizeParameter, always
 * passing false as the fifth base argument.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.image

import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter

import java.io.File

class ImageRasterizeParameter(
    imageFile : File,
    cacheDir : File,
    outputWidth : Int,
    outputHeight : Int
) : RasterizeParameter(
    imageFile,
    cacheDir,
    outputWidth,
    outputHeight,
    false
)
