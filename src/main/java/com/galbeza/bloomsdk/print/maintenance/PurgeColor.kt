/*
 * Purge targets; rawValue is the text placed after the equals sign in a purge command.
 */
package com.galbeza.bloomsdk.print.maintenance

enum class PurgeColor(val rawValue: String) {
    ALL("ALL"),
    BLACK("BLACK"),
    COLOR("COLOR")
}
