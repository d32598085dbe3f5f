package image

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import rasterizer.RasterizeParameter
import java.io.File

/** An image source and the page size in pixels it is printed on. */
class ImageRasterizeParameter(imageFile: File, cacheDir: File, outputWidth: Int, outputHeight: Int) :
    RasterizeParameter(imageFile, cacheDir, outputWidth, outputHeight, false, RasterizeFormat.PNG)
