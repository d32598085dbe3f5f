/*
 * A mutable holder for the option values of a copy job; it starts with an empty array.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.option.CopyOptionValue

class CopyParameter {
    var values: Array<CopyOptionValue> = arrayOf()
}
