/*
 * Base for pipeline stages that keeps an optional weak link to a PipelineLogger parent and writes
 * log lines to standard output.
 */
package com.galbeza.bloomsdk.print.pipeline.stage;

import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger;
import com.galbeza.bloomsdk.print.pipeline.common.PrintJobController;

import java.lang.ref.WeakReference;

public abstract class AbstractPipelineStage implements PrintJobController {

    /**
     * The parent of this object, held weakly; may be null when not assigned.
     */
    public WeakReference<PipelineLogger> parent;

    public final PipelineLogger getParent() {
        // Returns null both when no reference was assigned and when the referent has already been
        // collected.
        return parent != null ? parent.get() : null;
    }

    public final void log(String text) {
        // Each line carries the caller's thread name and this stage's getKey() value.
        String message = "JobExecutor: [" + Thread.currentThread()
                .getName() + "] " + getKey() + " " + text;
        System.out.println(message);
    }

}
