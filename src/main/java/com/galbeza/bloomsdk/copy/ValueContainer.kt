/*
 * Gson maps JSON key "value" to this Option array, empty by default.
 */
package com.galbeza.bloomsdk.copy

import com.google.gson.annotations.SerializedName
import options.Option

class ValueContainer {
    @SerializedName("value")
    var values: Array<Option> = arrayOf()
}
