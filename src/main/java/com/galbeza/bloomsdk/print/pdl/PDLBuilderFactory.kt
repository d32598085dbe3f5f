/*
 * Picks the builder that turns one print job into printer-language data.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.PrintJob

interface PDLBuilderFactory {
    fun create(job: PrintJob): PDLBuilder
}
