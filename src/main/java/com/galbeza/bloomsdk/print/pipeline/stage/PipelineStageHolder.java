/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.galbeza.bloomsdk.print.pipeline.stage;

public final class PipelineStageHolder {
}
