/*
 * Cut setting for output: off, on or automatic.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintCutOption {
    OFF,
    ON,
    AUTO
}
