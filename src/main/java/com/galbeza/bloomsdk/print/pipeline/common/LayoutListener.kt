/*
 * Single no-argument callback signalling that the current layout has expired.
 */
package com.galbeza.bloomsdk.print.pipeline.common

interface LayoutListener {
    fun onLayoutExpired()
}
