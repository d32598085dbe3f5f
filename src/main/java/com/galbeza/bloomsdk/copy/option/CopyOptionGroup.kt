/*
 * A named set of options with an areExclusive flag.
 */
package com.galbeza.bloomsdk.copy.option

class CopyOptionGroup(val name: String, val options: Array<CopyOption>, val areExclusive: Boolean)
