package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import java.io.File

/**
 * Interface of image processor
 */
interface Layouter {
    /**
     * Create the single image for printing. The image is created based on
     * the paper orientation, layout method and output size.
     * @param source [List&lt;File&gt;] original image data.
     * @param targetIndexes indexes of the target pages.
     * @param pageIndex the desired index number of bitmap to be printed.
     * @param job The printing job.
     * @param showEdge print indicator around the printing edge of the area
     * @return [File] image file for printing.
     */
    suspend fun createPrintableImage(source: List<File>, targetIndexes: List<Int>, pageIndex: Int,
                                     job: PrintJob,
                                     showEdge: Boolean = false): File?
}
