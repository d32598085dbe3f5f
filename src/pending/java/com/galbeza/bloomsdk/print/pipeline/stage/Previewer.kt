/*
 * Suspending contract that renders a preview image file from a job's data file at an index,
 * defaulting to ARGB_8888.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap

import com.galbeza.bloomsdk.print.PrintJob

import java.io.File

interface Previewer {

    suspend fun createPreviewImage(
        job: PrintJob,
        index: Int,
        data: File,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): File
}
