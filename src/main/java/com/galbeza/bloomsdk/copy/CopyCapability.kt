/*
 * Holds a device's parsed copy capabilities: version, option groups and validation condition
 * pairs, all empty by default.
 */
package com.galbeza.bloomsdk.copy

import options.ConditionPair
import options.CopyOptionGroup
import options.OptionGroup

class CopyCapability {
    var version: String? = ""
    var options: Array<OptionGroup> = emptyArray()
    var optionGroups: Array<CopyOptionGroup> = emptyArray()
    var validations: Array<ConditionPair> = emptyArray()
}
