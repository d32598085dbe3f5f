/*
 * Builds the PJL EXECUTE command for a purge at the given intensity, appending "=" and the color's
 * raw value only when a color is given.
 */
package app.print.purge

import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.galbeza.bloomsdk.print.pjl.PJLCommand

class PurgeExecuteRequest(intensity: PurgeIntensity, color: PurgeColor?) : PJLCommand(arrayOf("EXECUTE" to (intensity.rawValue + if (color != null) "=" + color.rawValue else "")))
