/*
 * Gives the rasterizers one place to allocate and save page bitmaps. Both methods take the
 * caller's RasterizerType only to put its id into any exception they throw.
 */
package rasterizer

import android.graphics.Bitmap
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import java.io.File
import java.io.IOException

/** Page bitmaps of the rasterizers: made in ARGB_8888 and saved as PNG, failures as [RasterizeException]. */
object BitmapRasterizer {
    fun createBitmap(width: Int, height: Int, type: RasterizerType): Bitmap = try {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    } catch (e: OutOfMemoryError) {
        throw RasterizeException(type.id, RasterizeException.valueOutOfMemory, e.toString())
    }

    fun saveBitmap(bitmap: Bitmap, to: File, type: RasterizerType) {
        try {
            // use closes the stream even if compress throws. When compress returns false, that is
            // reported as an I/O error too.
            val saved = to.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (!saved) throw RasterizeException(type.id, RasterizeException.valueIoError, "cannot save bitmap")
        } catch (e: IOException) {
            throw RasterizeException(type.id, RasterizeException.valueIoError, "io exception", e)
        }
    }
}
