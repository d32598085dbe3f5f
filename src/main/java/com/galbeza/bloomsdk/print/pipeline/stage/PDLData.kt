/*
 * Wraps one payload of any type together with its PDLType marker.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

class PDLData<D>(val data: D, val type: PDLType)
