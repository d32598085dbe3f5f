/*
 * Keeps a list of the simple class names of activities that have been created and not yet
 * destroyed, fed by the lifecycle callbacks of whatever owners it observes. Only owners that are
 * Activity instances change the list. Each callback logs before and after the change through a
 * Logger fetched from Koin on every call.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import org.koin.core.context.GlobalContext

class ActivityStackManagerImpl : AppStateHolder, DefaultLifecycleObserver {
    /**
     * One entry per created Activity, so a name repeats while several instances of the same class
     * are alive.
     */
    private val activities: ArrayList<String> = ArrayList()

    override fun onCreate(owner: LifecycleOwner) {
        GlobalContext.get().get<Logger>()
            .debug("ActivityStackManagerImpl::onCreate: ${owner.javaClass.simpleName}", null)

        if (owner is Activity) {
            GlobalContext.get().get<Logger>()
                .debug("ActivityStackManagerImpl::onCreate:add: ${owner.javaClass.simpleName}", null)
            activities.add(owner.javaClass.simpleName)
        }

        GlobalContext.get().get<Logger>()
            .debug("ActivityStackManagerImpl::onCreate: activities: ${activities.joinToString(", ")}", null)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        GlobalContext.get().get<Logger>()
            .debug("ActivityStackManagerImpl::onDestroy: ${owner.javaClass.simpleName}", null)

        if (owner is Activity) {
            GlobalContext.get().get<Logger>()
                .debug("ActivityStackManagerImpl::onDestroy:remove: ${owner.javaClass.simpleName}", null)
            // Removes only the first matching name, and a name with no entry leaves the list
            // unchanged.
            activities.remove(owner.javaClass.simpleName)
        }

        GlobalContext.get().get<Logger>()
            .debug("ActivityStackManagerImpl::onDestroy: activities: ${activities.joinToString(", ")}", null)
    }

    /**
     * True while at least one ServicePrepareActivity instance has been created and not yet
     * destroyed.
     */
    override fun isActive(): Boolean = activities.contains("ServicePrepareActivity")
}
