/*
 * Restores and saves a nested bundle of component states for a SavedStateStore. performRestore
 * must run once, before the owner reaches STARTED, and stores the bundle found under a fixed key
 * as restoredState. performSave starts from that restored state, lets each registered provider's
 * fresh bundle overwrite its key, and writes the result back under the same key.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.bundle.BundleBuilder
import app.savedstate.core.SavedStateStore
import app.support.AppHelpers

class SavedStateController(@JvmField val registry: SavedStateStore) {
    @JvmField
    val providerRegistry: ProviderRegistry

    fun performRestore(savedState: Bundle?) {
        val owner = registry.owner
        if (!registry.isAttached) {
            registry.attach()
        }
        if (owner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            throw IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle.currentState)
        }
        if (registry.isRestored) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        // restoredState stays null when no bundle is given or the key is absent.
        registry.restoredState =
            if (savedState != null && savedState.containsKey(SAVED_COMPONENTS_KEY)) AppHelpers.getRequiredBundle(
                SAVED_COMPONENTS_KEY, savedState
            ) else null
        registry.isRestored = true
    }

    fun performSave(bundle: Bundle) {
        val initialState = emptyMap<String, Any?>()
        val _bundle = BundleBuilder.build(*initialState.map { Pair(it.key, it.value) }.toTypedArray())
        val state = registry.restoredState
        if (state != null) {
            // Copying restored entries first keeps states whose providers have not registered
            // again; provider bundles then replace matching keys.
            _bundle.putAll(state)
        }
        // Providers are read under the registry's lock.
        synchronized(registry.lock) {
            for (entry in registry.providers.entries) {
                val key = entry.key as String
                val providerState = (entry.value as ProviderRegistry.StateProvider).saveState()
                _bundle.putBundle(key, providerState)
            }
        }
        // An empty result leaves the outgoing bundle untouched.
        if (!_bundle.isEmpty) {
            bundle.putBundle(SAVED_COMPONENTS_KEY, _bundle)
        }
    }

    companion object {
        private const val SAVED_COMPONENTS_KEY: String = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }

    init {
        providerRegistry = ProviderRegistry(registry)
    }
}
