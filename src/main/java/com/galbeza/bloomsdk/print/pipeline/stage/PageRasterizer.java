package com.galbeza.bloomsdk.print.pipeline.stage;

import com.galbeza.bloomsdk.print.PrintExecutionException;
import com.galbeza.bloomsdk.print.PrintJob;
import com.galbeza.bloomsdk.rasterizer.RasterizeException;
import rasterizer.Rasterizer;

import java.io.File;

/**
 * Turns an input file into a Rasterizer for one job; failures surface as RasterizeException or
 * PrintExecutionException, which callers must handle.
 */
public interface PageRasterizer {
    /**
     * Rasterizes the given file for the given print job.
     *
     * @param pdf the input file to be rasterized.
     * @param jobInfo information about the job.
     * @return the rasterized result
     * @throws RasterizeException if the rasterize fails
     * @throws PrintExecutionException if the print execution fails
     */
    Rasterizer rasterize(File pdf, PrintJob jobInfo) throws PrintExecutionException,
            RasterizeException;
}
