/*
 * Cache stage that exposes a coroutine channel of indexed IN items.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

public abstract class ChannelStage<IN, OUT> extends AbstractCacheStage<OUT> {
    public kotlinx.coroutines.channels.ReceiveChannel<IndexedData<IN>> channel;
}
