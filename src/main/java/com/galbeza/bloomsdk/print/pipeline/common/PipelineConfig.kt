/*
 * Bundles the controller mode with the rasterizer, layout-parameter, PDL-builder and transferer
 * factories. The defaults give parallel mode and a new default factory for each config, and copy
 * can swap out one of them.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.pipeline.stage.PageRasterizer
import com.galbeza.bloomsdk.print.pipeline.stage.RasterStageFactory
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import com.galbeza.bloomsdk.print.transfer.TransfererFactory
import print.layout.PrintCapsFactory
import print.layout.PrintScaler
import app.pwg.LabelPdlJobFactory
import app.pwg.PrintJobFactory

data class PipelineConfig(
    val mode: PipelineControllerMode = PipelineControllerMode.PARALLEL,
    val rasterizerFactory: PageRasterizer = RasterStageFactory(),
    val layoutParameterProvider: PrintCapsFactory = PrintScaler(),
    val pdlBuilderFactory: PrintJobFactory = LabelPdlJobFactory(),
    val transfererFactory: TransferFactory = TransfererFactory(),
) {

}
