/*
 * Carries one pipeline item together with its position and the total item count.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.io.File

data class IndexedData<DATA>(
    val data: DATA,
    val index: Int,
    val total: Int
) {

    // Hash combines index, total and then data.
    override fun hashCode(): Int {
        // For example, index 2, total 5 and null data give (2*31+5)*31+0 = 2077.
        var result = index.hashCode()
        result = result * 31 + total.hashCode()
        return result * 31 + (data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Files print by name only, not by full path.
        return when (data) {
            is File -> {
                "index: $index, total: $total, data: ${data.name}"
            }
            else -> {
                "index: $index, total: $total, data: $data"
            }
        }
    }
}
