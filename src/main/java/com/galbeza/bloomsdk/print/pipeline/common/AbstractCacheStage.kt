/*
 * Base for pipeline stages that keep per-page results in a Cache keyed by index. Each instance
 * gets a random uuid and a weakly held owner callback, and every cache access is logged to the
 * console.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.pipeline.stage.AbstractPipelineStage
import java.lang.ref.WeakReference
import java.util.UUID

abstract class AbstractCacheStage<DATA> : IdProvider {

    override fun getKey(): String = "BaseStage"
    val uuid: UUID = UUID.randomUUID()
    internal val cache = Cache<DATA>()

    /**
     * Held weakly so the stage does not keep its owner alive; getOwner returns null before
     * setOwner is called or once the owner is collected.
     */
    private var owner: WeakReference<PrintJobCallback>? = null


    fun setOwner(d: AbstractPipelineStage) {
        owner = WeakReference(d)
    }

    fun getOwner(): PrintJobCallback? = owner?.get()


    fun getCache(index: Int): DATA? {
        println("${this.javaClass.simpleName} $index -> getCache")
        return cache.get(index)
    }

    fun putCache(index: Int, value: DATA) {
        println("${this.javaClass.simpleName} $index -> putCache $value")
        cache.put(index, value)
    }

    fun cachedKeys(): Set<Int> {
        return cache.keys()
    }

    open suspend fun clearCache(deleteFromFs: Boolean = false) {
        cache.removeAll(deleteFromFs)
        println("${this.javaClass.simpleName} -> clearCache $deleteFromFs")
    }


    protected fun log(string: String) {
        println("JobExecutor: [${Thread.currentThread().name}] ${getKey()} $string")
    }

}
