package app.print.purge

import app.transport.TaskHolder
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity

/**
 * Sends the intensity alone, or "intensity=color" when a color is given.
 */
class PurgeExecuteRequest(intensity: PurgeIntensity, color: PurgeColor?) : TaskHolder(arrayOf("EXECUTE" to (intensity.rawValue + if (color != null) "=" + color.rawValue else "")))
