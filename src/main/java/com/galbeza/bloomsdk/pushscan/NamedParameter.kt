/*
 * Gson-mapped pair of a name and an optional ScanParameters, written under the keys "name" and
 * "parameter".
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.scan.ScanParameters
import com.google.gson.annotations.SerializedName

class NamedParameter(
    @SerializedName("name")
    val name: String,
    @SerializedName("parameter")
    val parameter: ScanParameters?
)
