/*
 * Pairs an auto-clean trigger with the Long threshold it applies.
 */
package com.obvovan.mfc.ralvirex.model.scan

class AutoCleanConfig(
    val trigger: AutoCleanTrigger,
    val value: Long
)
