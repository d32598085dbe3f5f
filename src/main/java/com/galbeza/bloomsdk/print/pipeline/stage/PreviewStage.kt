/*
 * Turns each file arriving on the subscribed channel into a preview image, caches it by index and
 * reports each result to a weakly held listener. start throws unless a channel was subscribed
 * first.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.pipeline.common.ChannelStage
import com.galbeza.bloomsdk.print.pipeline.common.PrintStatusListener
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.yield

class PreviewStage(var job: PrintJob) : ChannelStage<File, File>() {
    override fun getKey(): String = "PreviewStageImpl"
    private val renderer = PreviewImageStage()

    var listenerRef: WeakReference<PrintStatusListener>? = null

    override suspend fun clearCache(releaseOutput: Boolean) {
        super.clearCache(releaseOutput)
        // onComplete is sent only after the base clear, and only while the listener is set and
        // still reachable.
        listenerRef?.get()?.onComplete()
    }

    suspend fun start() {
        if (null == channel) {
            throw PrintUnexpectedException(msg = "subscribe a channel first")
        }
        // Each element gives a path, an index and a third value passed unchanged to the listener;
        // the yields let the loop suspend or be cancelled between steps.
        for ((addedCurvePath, i, t) in channel!!) {
            yield()
            var result = getCache(i)
            // Only a cache miss renders, using RGB_565 pixels.
            if (null == result) {
                yield()
                val config = Bitmap.Config.RGB_565
                result = renderer.createPreviewImage(job, i, addedCurvePath, config)
                putCache(i, result)
            }
            yield()

            listenerRef?.get()?.onPrintError(i, t, result.path)
        }
    }
}
