/*
 * Holds the pin-check and purge capabilities under Gson field names; hasPurge is derived at
 * construction and is true exactly when at least one purge intensity is listed.
 */
package app.print.purge

import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.google.gson.annotations.SerializedName

class PurgeSettings(@SerializedName("hasPinCheckPrint") val hasPinCheckPrint: Boolean, @SerializedName("purgeColors") val purgeColors: Array<PurgeColor>, @SerializedName("purgeIntensities") val purgeIntensities: Array<PurgeIntensity>) {
    @SerializedName("hasPurge")
    val hasPurge: Boolean = !(purgeIntensities.size == 0)
}
