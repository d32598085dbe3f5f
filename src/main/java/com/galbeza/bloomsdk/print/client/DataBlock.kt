/*
 * Pairs one piece of PDL data with its index among a total number of blocks.
 */
package com.galbeza.bloomsdk.print.client

import com.galbeza.bloomsdk.print.pipeline.stage.PDLData

data class DataBlock<D>(val index: Int, val total: Int, val pdlData: PDLData<D>)
