package com.galbeza.bloomsdk.print.pipeline.common;

import android.net.Network;

import com.galbeza.bloomsdk.print.PrintJob;

/**
 * Interface for managing the lifecycle of a print job.
 */
public interface PrintJobController extends IdProvider, PrintJobCallback {
    /**
     * Attaches a print job together with an engine id.
     */
    void attachEngine(PrintJob print_job, int print_job_engine_id);

    /**
     * Causes to alter pause state of print job pipeline
     * @param paused
     */
    void setPaused(boolean paused);

    /**
     * Reset print job pipeline
     */
    void reset();

    /**
     * Binds the job to the given network
     * @param net - network
     */
    void bindNetwork(Network net);

    /**
     * Begin print job
     */
    void start();

    /**
     * Cancel print job
     */
    void cancel();
}
