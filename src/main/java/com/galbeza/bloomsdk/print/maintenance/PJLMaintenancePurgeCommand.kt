/*
 * Builds a PJL EXECUTE command from a purge intensity and an optional color, and keeps both values
 * readable afterwards.
 */
package com.galbeza.bloomsdk.print.maintenance

import com.galbeza.bloomsdk.print.pjl.PJLCommand

class PJLMaintenancePurgeCommand(intensity: PurgeIntensity, color: PurgeColor?) :
        PJLCommand(arrayOf("EXECUTE" to "${intensity.rawValue}${if (color != null) "=${color.rawValue}" else ""}")) {
    val intensity: PurgeIntensity
    val color: PurgeColor?

    init {
        this.intensity = intensity
        this.color = color
    }
}
