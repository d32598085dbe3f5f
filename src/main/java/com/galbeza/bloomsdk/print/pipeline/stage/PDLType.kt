/*
 * Marks a PDLData payload as start, data chunk, or end.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

enum class PDLType {
    START, DATA, END
}
