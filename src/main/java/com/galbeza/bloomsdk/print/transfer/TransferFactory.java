package com.galbeza.bloomsdk.print.transfer;

import com.galbeza.bloomsdk.print.PrintJob;
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage;

/**
 * Pairs a job with the TransferStage handling it to produce a TransferSession.
 */
public interface TransferFactory {
    /**
     * Factory method to create the transfer session for the job.
     * @param jobInfo information about the print job
     * @param stage the current stage
     * @return the transfer session
     */
    TransferSession createTransfer(PrintJob jobInfo, TransferStage stage);
}
