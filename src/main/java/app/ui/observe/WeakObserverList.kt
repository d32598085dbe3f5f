package app.ui.observe

import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Observers are held weakly, so the list alone never keeps one alive. The [ObservableStore] base
 * keeps the property observers ([DeviceEvent]) of the models that extend this list.
 */
open class WeakObserverList : ObservableStore(), Observable {

    @JvmField
    val observers = ArrayList<Any?>()

    final override fun addObserver(observer: Observer) {
        val needAdd: Boolean
        if (this.observers != null && !this.observers.isEmpty()) {
            // Only a live reference counts as a duplicate, so an observer whose earlier reference
            // was cleared is added again.
            val aliveEntry = this.observers.any { (it as WeakReference<*>).get() == observer }
            needAdd = !aliveEntry
        } else {
            needAdd = true
        }

        if (needAdd) {
            this.observers.add(WeakReference(observer))
        }
    }

    final override fun removeObserver(observer: Observer) {
        this.observers.removeAll { (it as WeakReference<*>).get() == observer }
    }

    fun notifyObservers(value: Any, `object`: String?) {
        val staleRefs = ArrayList<Any?>()
        // Only the observers present at the start are notified; stale references are dropped afterwards.
        val snapshot = ArrayList<Any?>(this.observers)
        val size = snapshot.size
        var i = 0
        while (i < size) {
            val next = snapshot[i]
            i++
            val obj = (next as WeakReference<Observer>).get()
            // Cleared references are collected rather than removed in place, so indexes stay valid
            // during the loop.
            if (obj == null) {
                staleRefs.add(next)
            } else {
                obj.onChanged(this as Observable, value, `object`)
            }
        }
        // WeakReference uses identity equality, so only these exact entries are removed.
        this.observers.removeAll(staleRefs)
    }
}
