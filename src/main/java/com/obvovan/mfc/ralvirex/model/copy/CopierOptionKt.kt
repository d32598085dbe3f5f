/*
 * Extension functions that turn the SDK's copy option tree into the Copier wrapper tree, recursing
 * group to option to value.
 */
package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.option.CopyOption
import com.galbeza.bloomsdk.copy.option.CopyOptionGroup
import com.galbeza.bloomsdk.copy.option.CopyOptionValue

/**
 * Every wrapper at each level starts enabled, so a freshly converted tree has nothing disabled.
 */
fun CopyOptionGroup.toCopierOptionGroup(): CopierOptionGroup{
    val copierOptions = options.map{it.toCopierOption()}.toTypedArray()
    return CopierOptionGroup(true, copierOptions, this)
}

fun CopyOption.toCopierOption(): CopierOption{
    val values = values.map{it.toCopierOptionValue()}.toTypedArray()
    return CopierOption(true, values, this)
}

fun CopyOptionValue.toCopierOptionValue(): CopierOptionValue{
    return CopierOptionValue(true, this)
}
