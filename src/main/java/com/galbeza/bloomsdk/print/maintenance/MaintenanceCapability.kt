/*
 * Records which maintenance actions a printer supports; purge counts as available whenever at
 * least one purge intensity is listed.
 */
package com.galbeza.bloomsdk.print.maintenance

class MaintenanceCapability(val hasPinCheckPrint: Boolean, val purgeColors: Array<PurgeColor>,
                            val purgeIntensities: Array<PurgeIntensity>) {
    val hasPurge: Boolean
        get() {
            return !(purgeIntensities.size == 0)
        }
}
