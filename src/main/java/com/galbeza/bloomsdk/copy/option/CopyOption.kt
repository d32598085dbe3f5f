/*
 * A named option and its values. default is the first value flagged isDefault, otherwise the first
 * value; an empty array throws at construction.
 */
package com.galbeza.bloomsdk.copy.option

open class CopyOption(val name: String, val values: Array<CopyOptionValue>) {
    val default: CopyOptionValue = values.find { it.isDefault } ?: values.first()
}
