/*
 * Tracks live view models by id to decide whether shared data may be handled.
 */
package com.obvovan.mfc.ralvirex.model

interface ShareManager {
    fun canHandleSharedData(): Boolean
    fun onViewModelInitialized(id: String, name: String)
    fun onViewModelCleared(id: String)
}
