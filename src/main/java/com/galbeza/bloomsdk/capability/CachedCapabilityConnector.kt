/*
 * Wraps another connector, answering reads from an in-memory cache and fetching the rest from the
 * source. Results from the source pass through received, which stores them only for registered ids
 * and skips timed-out failures, then forwards them to the caller. One lock guards the registry and
 * the cache, and it is released before any callback or source call runs. Writes, network and
 * endpoint go straight to the source.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network
import java.util.concurrent.locks.ReentrantLock

open class CachedCapabilityConnector(val source: CapabilityConnector) : CapabilityConnector {

    override var network: Network?
        set(value) {
            source.network = value
        }
        get() = source.network

    override val endpoint: String
        get() = source.endpoint

    private val lock: ReentrantLock = ReentrantLock()
    /**
     * Ids whose results may be cached; unregister also drops their cache entries.
     */
    private val registry: MutableList<String> = mutableListOf()
    private val cache: MutableMap<String, RequestResult> = mutableMapOf()

    override suspend fun get(ids: Array<String>, timeout: Long?, callback: (RequestResult) -> Unit) {
        try {
            lock.lock()

            // Split under the lock: with the cache holding "a", get(["a","b"]) answers "a" below
            // and asks the source only for "b".
            val cached: Array<String> = ids.filter { cache.containsKey(it) }.toTypedArray()
            val requested: Array<String> = ids.filter { !cache.containsKey(it) }.toTypedArray()

            Pair(cached, requested)
        } finally {
            lock.unlock()
        }.let { (cached: Array<String>, requested: Array<String>) ->
            val missed: MutableList<String> = mutableListOf()
            for (id in cached) {
                val value = try {
                    lock.lock()
                    cache[id]
                } finally {
                    lock.unlock()
                }
                // The entry may be removed by refresh, unregister or clear after the split; then
                // that id is fetched from source with the requested ids.
                if (value != null) {
                    try {
                        // Callback errors are printed and swallowed so the remaining ids are still
                        // served and the source fetch still runs.
                        callback(value)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    missed.add(id)
                }
            }
            source.get(requested + missed, timeout) { value: RequestResult ->
                received(value, callback)
            }
        }
    }

    override suspend fun set(values: Array<Pair<String, Any>>, callback: (RequestResult) -> Unit) {
        source.set(values, callback)
    }

    /**
     * Drops the cached entries first, so fresh results from the source replace them when received
     * stores them.
     */
    open suspend fun refresh(ids: Array<String>, callback: (RequestResult) -> Unit) {
        try {
            lock.lock()

            ids.forEach { id: String ->
                cache.remove(id)
            }
        } finally {
            lock.unlock()
        }

        source.get(ids) { value: RequestResult ->
            received(value, callback)
        }
    }

    /**
     * Runs for each source result produced by get and refresh.
     */
    private fun received(value: RequestResult, callback: (RequestResult) -> Unit) {
        try {
            lock.lock()

            // Only registered ids are cached, and timed-out failures never are
            if (registry.contains(value.id)) {
                if (value !is RequestFailure || value.reason != Reason.TIME_OUT) {
                    cache[value.id] = value
                }
            }
        } finally {
            lock.unlock()
        }

        try {
            callback(value)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    open fun register(vararg ids: String) {
        try {
            lock.lock()

            this.registry.addAll(ids)
        } finally {
            lock.unlock()
        }
    }

    open fun unregister(vararg ids: String) {
        try {
            lock.lock()

            // Once unregistered, late results for these ids are no longer stored by received.
            this.registry.removeAll(ids)
            ids.forEach { id: String ->
                this.cache.remove(id)
            }
        } finally {
            lock.unlock()
        }
    }

    open fun isRegistered(id: String): Boolean {
        return try {
            lock.lock()

            this.registry.contains(id)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Empties only the cache; registered ids stay registered and are cached again on their next
     * fetch.
     */
    open fun clear() {
        try {
            lock.lock()

            this.cache.clear()
        } finally {
            lock.unlock()
        }
    }
}
