/*
 * Chooses and configures the rasterizer for a print job by source type. rasterize sends image-like
 * sources to ImageRasterizer, TEXT to TextRasterizer and PDF to PdfPageRasterizer, and any other
 * source type raises PrintExecutionException code 2. createRasterizer converts the media size and
 * printable area to pixels at the input resolution and builds an N-up layout. It returns the base
 * RasterizeParameter, and rasterize casts it to the subtype matching the requested RasterizerType.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Rect
import android.util.Size
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import image.ImageRasterizeParameter
import image.ImageRasterizer
import app.pdf.PdfPageRasterizer
import app.pdf.RasterizeRequest
import app.print.layout.NupLayout
import rasterizer.RasterizeParameter
import rasterizer.Rasterizer
import rasterizer.text.TextRasterizeParameter
import rasterizer.text.TextRasterizer
import java.io.File

internal class RasterStageFactory : PageRasterizer {

    companion object {
        /**
         * The concrete return type is fixed by rasterizerType, and the casts in rasterize depend
         * on that pairing.
         */
        private fun createRasterizer(
            file: File,
            job: PrintJob,
            rasterizerType: RasterizerType
        ): RasterizeParameter {
            val destination = job.destination

            val settings = job.printCapabilities
            val workDirectory = job.workDirectory
            val mediaSize =
                settings.mediaSize.toPixels(settings.inputResolution.horizontalDpi, settings.inputResolution.verticalDpi)

            // The printable area depends on the margin setting, the media size and the
            // destination's engine type, and comes back as a pixel Rect.
            val contentPixels = settings.margin.getPrintableArea(
                settings.mediaSize,
                destination.printCapability.engine,
                PrintResolution(settings.inputResolution.horizontalDpi, settings.inputResolution.verticalDpi)
            )

            val realContentPixels =
                Size(
                    contentPixels.right - contentPixels.left,
                    contentPixels.bottom - contentPixels.top
                )

            // Margins are half the unprintable difference on each side, so the content is centred:
            // media 2480 px wide with 2400 px printable gives 40 px per side.
            val layout = NupLayout(
                Size(mediaSize.first, mediaSize.second),
                Size(
                    (mediaSize.first - realContentPixels.width) / 2,
                    (mediaSize.second - realContentPixels.height) / 2
                ),
                settings.layout,
                PrintLayoutDirection.RIGHT_THEN_BOTTOM,
                PrintPageOrientation.FIRST_IMAGE_ORIENTATION
            )

            return when (rasterizerType) {
                RasterizerType.IMAGE -> {
                    // Images get the full media size in pixels, not the printable area.
                    ImageRasterizeParameter(
                        file,
                        workDirectory,
                        mediaSize.first,
                        mediaSize.second
                    )
                }

                RasterizerType.TEXT -> {
                    // Text is laid out in the printable size, and the zero Rect adds no further
                    // inner margins.
                    TextRasterizeParameter(
                        file,
                        workDirectory,
                        realContentPixels.width,
                        realContentPixels.height,
                        settings.inputResolution.horizontalDpi,
                        Rect(0, 0, 0, 0) // no margins
                    )
                }

                RasterizerType.PDF -> {
                    // A 1-in-1 layout renders each PDF page at full media size; other layouts use
                    // the per-cell content size from NupLayout.
                    val pageSize = if (settings.layout == PrintLayout.LAYOUT_1IN1) {
                        Size(mediaSize.first, mediaSize.second)
                    } else {
                        layout.contentSize
                    }
                    RasterizeRequest(
                        file,
                        workDirectory,
                        pageSize.width,
                        pageSize.height,
                        destination.printCapability.engine == PrintEngineType.INKJET,
                        RasterizeFormat.PNG
                    )
                }
                else -> {
                    // Reached for any RasterizerType value not handled above.
                    throw NotImplementedError("Unknown rasterizer type")
                }
            }
        }
    }

    override fun rasterize(file: File, printJob: PrintJob): Rasterizer {
        return when (printJob.sourceType) {
            PrintSourceType.PLUGIN,
            PrintSourceType.PLUGIN_LABEL,
            PrintSourceType.PHOTO,
            PrintSourceType.COPY,
            PrintSourceType.SCAN -> {
                ImageRasterizer().apply {
                    // ImageRasterizer receives its parameters through the params property, not its
                    // constructor.
                    params = (createRasterizer(file,
                        printJob,
                        RasterizerType.IMAGE) as ImageRasterizeParameter)
                }
            }
            PrintSourceType.TEXT -> {
                TextRasterizer(
                    createRasterizer(file,
                    printJob,
                    RasterizerType.TEXT) as TextRasterizeParameter
                )
            }
            PrintSourceType.PDF -> {
                PdfPageRasterizer(createRasterizer(file,
                    printJob,
                    RasterizerType.PDF) as RasterizeRequest)
            }
            else -> {
                // Source types without a rasterizer fail with error code 2 before any rendering
                // starts.
                throw PrintExecutionException(
                    2,
                    "Unknown source type"
                )
            }
        }
    }
}
