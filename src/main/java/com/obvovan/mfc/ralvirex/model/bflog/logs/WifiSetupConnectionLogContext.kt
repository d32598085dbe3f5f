/*
 * Keeps Wi-Fi connection events and their elapsed seconds as two parallel string lists, written to
 * Config under fixed keys after every change. The companion caches one instance, built from the
 * stored arrays on first access and saved back during construction; clear deletes the stored
 * arrays and drops the cache so the next access starts empty. beginSequence resets both lists and
 * the clock, setEvent appends to both, and getResult joins them with dashes.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.Config
import org.koin.core.context.GlobalContext
import java.util.Date

class WifiSetupConnectionLogContext(eventData: MutableList<String>?, timeData: MutableList<String>?) {

    companion object {

        private const val keySerializeEvent = "WifiSetupConnectionLogContext.serialized.event"
        private const val keySerializeTime = "WifiSetupConnectionLogContext.serialized.time"

        private var context: WifiSetupConnectionLogContext? = null

        val instance: WifiSetupConnectionLogContext
            get() {
                // Loads at most once until clear sets context back to null.
                return context ?: load().apply { context = this };
            }

        private fun load(): WifiSetupConnectionLogContext {
            return WifiSetupConnectionLogContext(
                    GlobalContext.get().get<Config>().readStringArray(keySerializeEvent, null)?.toMutableList(),
                    GlobalContext.get().get<Config>().readStringArray(keySerializeTime, null)?.toMutableList()
            )
        }

        fun clear() {
            GlobalContext.get().get<Config>().remove(keySerializeEvent)
            GlobalContext.get().get<Config>().remove(keySerializeTime)
            context = null
        }
    }

    private val eventLimit = 30
    /**
     * This is not saved or loaded. beginSequence sets it, and setEvent sets it when it is still null.
     */
    private var eventStartAt: Date? = null

    private var events: MutableList<String> = if (eventData.isNullOrEmpty()) {
        mutableListOf()
    } else {
        eventData
    }

    private var times: MutableList<String> = if (timeData.isNullOrEmpty()) {
        mutableListOf()
    } else {
        timeData
    }

    init {
        save()
    }

    private fun save() {
        GlobalContext.get().get<Config>().write(keySerializeEvent, events.toTypedArray())
        GlobalContext.get().get<Config>().write(keySerializeTime, times.toTypedArray())
    }

    fun beginSequence() {
        events = mutableListOf()
        times = mutableListOf()
        eventStartAt = Date()
        save()
    }

    fun setEvent(event: WifiSetupConnectionEvent) {
        // The size check runs before adding, so at size 30 the event is still added and from 31 on
        // events are dropped, capping each list at 31 entries.
        if (events.size > eventLimit) return

        val startAt = eventStartAt ?: Date().also { eventStartAt = it }
        val now = (Date().time - startAt.time) / 1000
        // The begin event is pinned to 0 even when eventStartAt was already set earlier.
        val time = if (event == WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP) {
            0
        } else {
            now.toInt()
        }

        events.add(event.id.toString())
        times.add(time.toString())

        save()
    }

    /**
     * Both lists grow together, so ids 0, 1, 2 with times 0, 3, 15 return the pair 0-1-2 and
     * 0-3-15.
     */
    fun getResult(): Pair<String, String> = Pair(
            events.joinToString("-"),
            times.joinToString("-")
    )
}
