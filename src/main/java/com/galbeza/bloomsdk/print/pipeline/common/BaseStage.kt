/*
 * Gives pipeline stages a shared base: a weakly held listener, a random UUID per instance, and an
 * index-keyed Cache of DATA. Its helpers log each cache access to standard output, and
 * clear(removeItem) empties the cache and can delete files it refers to.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.lang.ref.WeakReference
import java.util.UUID

internal abstract class BaseStage<DATA> : Stage {
    /**
     * Held weakly so the stage does not keep its listener alive; the getter yields null once the
     * listener is collected.
     */
    private var _stageListener: WeakReference<StageListener>? = null
    override var stageListener: StageListener?
        get() = _stageListener?.get()
        set(value) {
            value?.run { _stageListener = WeakReference(this) }
        }
    override val uuid: UUID = UUID.randomUUID()
    override val friendlyName:String = "BaseStage"
    internal val cache = Cache<DATA>()

    protected fun cacheKeys(): Set<Int> {
        return cache.keys()
    }
    protected fun putCache(index: Int, data: DATA) {
        println("${javaClass.simpleName} $index -> putCache $data")
        cache.put(index, data)
    }

    protected fun getCache(index: Int): DATA? {
        println("${javaClass.simpleName} $index -> getCache")
        return cache.get(index)
    }

    protected fun cacheSize(): Int {
        return cache.count()
    }

    private fun clearCache(removeItem: Boolean = true) {
        cache.removeAll(removeItem)
        println("${javaClass.simpleName} -> clearCache $removeItem")
    }

    protected fun log(msg: String) {
        with(Thread.currentThread()) {
            println("JobExecutor: [$name] $friendlyName $msg")
        }
    }

    /**
     * Runs synchronously even though it is a suspend function. With removeItem true, cached String
     * paths and File values are deleted before the map is emptied.
     */
    override suspend fun clear(removeItem: Boolean) = clearCache(removeItem)
}
