/*
 * Four values, each naming a first and a second placement direction.
 */
package com.galbeza.bloomsdk.print.nup

enum class PrintLayoutDirection {
    BOTTOM_THEN_LEFT,
    BOTTOM_THEN_RIGHT,
    LEFT_THEN_BOTTOM,
    RIGHT_THEN_BOTTOM
}
