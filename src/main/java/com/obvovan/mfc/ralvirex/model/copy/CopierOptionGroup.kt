/*
 * Wraps one SDK copy option group with an enabled flag and its child options; printTree prints the
 * group header unindented, then each option beneath it.
 */
package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.option.CopyOptionGroup

class CopierOptionGroup(
    isEnabled:Boolean,
    val options:Array<CopierOption>,
    val group:CopyOptionGroup
):CopierItem(isEnabled){
    override fun printTree() {
        println("[${group.name}] (${isEnabled})")
        options.forEach{it.printTree()}
    }

    override fun printInfo() {
        println("[${group.name}] (${isEnabled}) optons=${options.size}")
    }
}
