/*
 * Wraps one SDK copy option with an enabled flag and its child values, and prints it indented
 * between its group and those values.
 */
package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.option.CopyOption

class CopierOption(
    isEnabled:Boolean,
    val values:Array<CopierOptionValue>,
    val option:CopyOption
):CopierItem(isEnabled){
    override fun printTree() {
        println("   <${option.name}> (${isEnabled})")
        values.forEach{it.printTree()}
    }

    override fun printInfo() {
        println("<${option.name}> (${isEnabled}) values=${values.size}")
    }
}
