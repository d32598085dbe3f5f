package com.obvovan.mfc.ralvirex.model.copy

/**
 * An entry of the copy settings tree (group, option or value) and whether it can be chosen now.
 */
abstract class CopierItem(var isEnabled: Boolean) {
    /** Prints this entry and the entries under it. */
    abstract fun printTree()

    /** Prints this entry alone. */
    abstract fun printInfo()
}
