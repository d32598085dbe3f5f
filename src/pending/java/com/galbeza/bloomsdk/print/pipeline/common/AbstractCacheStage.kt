package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.pipeline.stage.AbstractPipelineStage
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import app.work.data.DataAccessAdapter

/**
 * Caches one DATA value per Int index. putCache replaces any earlier value at the same index.
 */
abstract class AbstractCacheStage<DATA> : IdProvider {

    override val key: String = "BaseStage"
    val uuid: UUID = UUID.randomUUID()
    private val cache = DataAccessAdapter<MutableMap<Int, DATA>>()

    /**
     * A weak reference, so the stage does not keep its owner alive; getOwner returns null once the
     * owner is collected.
     */
    private var owner: WeakReference<PrintJobCallback>? = null


    fun setOwner(d: AbstractPipelineStage<*, *>) {
        owner = WeakReference(d)
    }

    fun getOwner(): PrintJobCallback? = owner?.get()


    fun getCache(index: Int): DATA? {
        println("${this.javaClass.simpleName} $index -> getCache")
        return cache.access { get(index) }
    }

    fun putCache(index: Int, value: DATA) {
        println("${this.javaClass.simpleName} $index -> putCache $value")
        cache.detach { it.put(index, value) }
    }

    fun cachedKeys(): Set<Int> {
        return cache.access {
            this.keys
        }
    }

    /**
     * With deleteFromFs, values that are String paths or File objects are deleted from disk, and
     * delete failures are ignored. The map is cleared either way.
     */
    suspend fun clearCache(deleteFromFs: Boolean = false) {
        cache.detach { work ->
            if (deleteFromFs) {
                work.values.forEach {
                    if (it is String) {
                        try {
                            File(it).delete()
                        } catch (_: Exception) {
                        }
                    }
                    if (it is File) {
                        try {
                            it.delete()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            work.clear()
        }
        println("${this.javaClass.simpleName} -> clearCache $deleteFromFs")
    }


    protected fun log(string: String) {
        println("JobExecutor: [${Thread.currentThread().name}] $key $string")
    }

}
