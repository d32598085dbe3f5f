/*
 * Base for stages that read Message<IN> from one input channel. subscribe replaces any earlier
 * channel, and channel stays null until then.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import kotlinx.coroutines.channels.Channel

internal abstract class OneWayInStage<IN, OUT> : BaseStage<OUT>(), Receiver<Message<IN>> {

    private var _channel: Channel<Message<IN>>? = null

    override val channel: Channel<Message<IN>>?
        get() = _channel

    override fun subscribe(channel: Channel<Message<IN>>) {
        _channel = channel
    }
}
