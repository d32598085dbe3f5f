/*
 * Takes a value of any type and discards it, so calls have no effect.
 */
package com.galbeza.bloomsdk.copy

fun <T> printDebug(str: T) {
}
