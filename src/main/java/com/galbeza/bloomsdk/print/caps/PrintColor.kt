/*
 * Whether output is printed in color or monochrome.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintColor {
    COLOR,
    MONO
}
