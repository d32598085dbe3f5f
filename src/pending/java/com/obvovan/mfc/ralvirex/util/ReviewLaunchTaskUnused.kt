// The member of the R8-merged ReviewLaunchTask that nothing calls (the store-holder load of another
// merged task): moved out of ReviewLaunchTask unchanged, so that it does not need the garbled types it
// names. Leftover nothing calls; it stays pending.
package com.obvovan.mfc.ralvirex.util

import holder.StoreHolder
import keys.LoadKey

private class ReviewLaunchTaskUnused(@JvmField val reviewManager: Any?, @JvmField val activity: Any?) {

    fun execute(): Any? {
        val holder = reviewManager as StoreHolder
        val key = activity as LoadKey
        return holder.store.load(key)
    }
}
