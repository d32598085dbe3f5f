/*
 * A unit of pipeline work started by one no-argument run call.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

public interface PipelineStage {
    void run();
}
