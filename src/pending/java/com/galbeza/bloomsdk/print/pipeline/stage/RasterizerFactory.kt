/*
 * Builds an image, office, text or PDF rasterizer for a print job, picked by the job's source
 * type. create maps the source type to a rasterizer type and builds its parameter through
 * createRasterizerParameter. update rebuilds that parameter for an existing rasterizer from its
 * own type, so a changed file or job applies without a new instance. Page geometry comes from the
 * job's print parameters: media size in pixels, the printable area after margins, and the N-up
 * cell size.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Rect
import android.util.Size

import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.TypeConverter
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.nup.NupImageCreator
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeFormat
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.Rasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizerType
import com.galbeza.bloomsdk.rasterizerextensionpack.image.ImageRasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.image.ImageRasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelPaperSize
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.office.OfficeRasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.office.OfficeRasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.pdf.PdfRasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.pdf.PdfRasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.text.TextRasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.text.TextRasterizer

import java.io.File

object RasterizerFactory {

    fun create(file: File, job: PrintJob): Rasterizer {

        // Any source type not listed in the branches below throws PrintExecutionException with
        // code 2.
        return when(job.type) {
            PrintSourceType.COPY, PrintSourceType.PLUGIN, PrintSourceType.PLUGIN_LABEL,
            PrintSourceType.PHOTO, PrintSourceType.SCAN -> {
                // The cast holds because createRasterizerParameter returns an
                // ImageRasterizeParameter for RasterizerType.IMAGE, and every branch pairs its
                // type with the matching parameter class the same way.
                val parameter = createRasterizerParameter(file, job, RasterizerType.IMAGE) as ImageRasterizeParameter
                ImageRasterizer(parameter)
            }

            PrintSourceType.WORD, PrintSourceType.POWERPOINT, PrintSourceType.EXCEL -> {
                val parameter = createRasterizerParameter(file, job, RasterizerType.OFFICE) as OfficeRasterizeParameter
                OfficeRasterizer(parameter)
            }

            PrintSourceType.TEXT -> {
                val parameter = createRasterizerParameter(file, job, RasterizerType.TEXT) as TextRasterizeParameter
                TextRasterizer(parameter)
            }

            PrintSourceType.PDF -> {
                val parameter = createRasterizerParameter(file, job, RasterizerType.PDF) as PdfRasterizeParameter
                PdfRasterizer(parameter)
            }

            else -> throw PrintExecutionException(2, "Unknown source type")
        }
    }

    /**
     * The rasterizer's own type keeps the new parameter class matching the one it was created
     * with; a type with no branch in createRasterizerParameter throws NotImplementedError.
     */
    fun update(rasterizer: Rasterizer, file: File, job: PrintJob) {
        rasterizer.param = createRasterizerParameter(file, job, rasterizer.type)
    }

    private fun createRasterizerParameter(file: File, job: PrintJob, rasterizerType: RasterizerType): RasterizeParameter {
        val printParameter = job.printParameter
        val workingDir = job.workDir
        val destinationDevice = job.destinationDevice
        // Media size as a (width, height) pair in pixels, using the input resolution's DPI
        // separately for each axis.
        val mediaSizeInPixel = printParameter.mediaSize.getSizeInPixel(printParameter.inputResolution.dpiX, printParameter.inputResolution.dpiY)
        // The printable area depends on margins, media size, the destination engine and the input
        // resolution.
        val printableArea = printParameter.margin.getPrintableArea(printParameter.mediaSize, destinationDevice.capability.engine, printParameter.inputResolution)

        // The offset passed is half the unprintable width and height, so the printable area is
        // centred; for example, media 2480 pixels wide with 2400 printable gives 40 on each side.
        // This is computed for every type, but only the PDF branch reads it.
        val nupDrawableArea = NupImageCreator(
            Size(mediaSizeInPixel.first, mediaSizeInPixel.second),
            Size((mediaSizeInPixel.first - printableArea.width()) / 2, (mediaSizeInPixel.second - printableArea.height()) / 2),
            printParameter.layout,
            PrintLayoutDirection.RIGHT_THEN_BOTTOM,
            PrintPageOrientation.FIRST_IMAGE_ORIENTATION
        ).nupDrawableArea

        return when (rasterizerType) {
            // Images are sized to the full media in pixels, so margins are not applied here.
            RasterizerType.IMAGE -> ImageRasterizeParameter(
                file,
                workingDir,
                mediaSizeInPixel.first,
                mediaSizeInPixel.second
            )

            // Office parameters do not use media size or margins: they take fixed values of 300
            // and PNG output, with the Excel settings carrying scaling, orientation, preview mode
            // and document info. The file id is empty when documentInfo is null.
            RasterizerType.OFFICE -> {
                val excelParameter = ExcelParameter(
                    ExcelPaperSize.xlPaperUnknown,
                    TypeConverter.toExcelScaling(printParameter.excelScaling),
                    TypeConverter.toExcelOrientation(printParameter.orientation),
                    job.isSheetPreviewMode,
                    job.documentInfo?.let { TypeConverter.toDocumentInfo(it) },
                    job.documentInfo?.fileId ?: "",
                    ""
                )

                OfficeRasterizeParameter(
                    file,
                    workingDir,
                    300,
                    300,
                    excelParameter,
                    RasterizeFormat.PNG
                )
            }

            // Text is laid out within the printable area, so margins shrink it. Only the
            // horizontal DPI is passed.
            RasterizerType.TEXT -> TextRasterizeParameter(
                file,
                workingDir,
                printableArea.width(),
                printableArea.height(),
                false,
                printParameter.inputResolution.dpiX,
                null,
                null,
                0.0f,
                Rect(0, 0, 0, 0)
            )

            // With a 1-in-1 layout the page fills the whole media; other layouts fit one N-up
            // cell. The flag after the size is true only for an inkjet engine, and the job
            // password is passed through.
            RasterizerType.PDF -> PdfRasterizeParameter(
                file,
                workingDir,
                if (printParameter.layout == PrintLayout.LAYOUT_1IN1) mediaSizeInPixel.first else nupDrawableArea.width,
                if (printParameter.layout == PrintLayout.LAYOUT_1IN1) mediaSizeInPixel.second else nupDrawableArea.height,
                destinationDevice.capability.engine == PrintEngineType.INKJET,
                true,
                job.password
            )

            else -> throw NotImplementedError("Unknown rasterizer type")
        }
    }
}
