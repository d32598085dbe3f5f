/*
 * Purge strengths; rawValue becomes the EXECUTE value of a purge command.
 */
package com.galbeza.bloomsdk.print.maintenance

enum class PurgeIntensity(val rawValue: String) {
    NORMAL("NORMALPURGE"),
    POWER("POWERPURGE"),
    SUPERPOWER("SUPERPOWERPURGE")
}
