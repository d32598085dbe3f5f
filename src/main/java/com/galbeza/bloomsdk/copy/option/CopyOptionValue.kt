/*
 * The base for every option choice: its option name, an optional group, an exclusivity flag and a
 * default flag.
 */
package com.galbeza.bloomsdk.copy.option

open class CopyOptionValue(
        open val optionName: String,
        open val groupName: String?,
        open val exclusiveGroup: Boolean,
        open val isDefault: Boolean
)
