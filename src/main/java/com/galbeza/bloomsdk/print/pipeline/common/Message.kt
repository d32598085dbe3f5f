/*
 * Wraps one pipeline item with its index and the total count. toString prints only a File's name,
 * not its path.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.io.File

data class Message<DATA>(
    val index: Int,
    val total: Int,
    val data: DATA
) {
    override fun toString(): String {
        return if (data is File) {
            "index: $index, total: $total, data: ${data.name}"
        } else {
            "index: $index, total: $total, data: $data"
        }
    }
}
