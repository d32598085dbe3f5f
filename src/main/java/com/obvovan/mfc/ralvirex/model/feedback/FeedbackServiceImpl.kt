/*
 * Reads feedback options once from a bundled JSON asset at construction and forwards sent feedback
 * to the analytics logger.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import android.content.Context

import com.obvovan.mfc.ralvirex.extension.readText
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.putFeedback
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.SerializeUtil

import org.koin.core.context.GlobalContext

class FeedbackServiceImpl(private val context: Context) : FeedbackService {

    private val resource = "FeedbackOption.json"

    private val _options: Array<FeedbackOption> = load()

    override val options: Array<FeedbackOption>
        get() = _options

    @Throws(FeedbackException::class)
    override fun send(feedback: Array<Feedback>) {
        // Logger and registry are looked up from Koin on each send, and the feedback is logged
        // against the registry's selected device.
        val logger = GlobalContext.get().get<AnalyticsLogger>()
        logger.putFeedback(GlobalContext.get().get<DeviceRegistry>().selected, feedback)
    }

    private fun load(): Array<FeedbackOption> {
        return try {
            val asset = context.assets
            val json = asset.readText(resource)
            SerializeUtil.deserialize(json, Array<FeedbackOption>::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyArray()
        }
    }
}
