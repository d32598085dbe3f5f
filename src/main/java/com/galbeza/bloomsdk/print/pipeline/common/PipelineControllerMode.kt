/*
 * Names the two run modes for pipeline controllers: parallel and sequential.
 */
package com.galbeza.bloomsdk.print.pipeline.common

enum class PipelineControllerMode {
    PARALLEL,
    SEQUENTIAL,
}
