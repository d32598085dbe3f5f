/*
 * Rasterizing parameters with extra flags and an output suffix; the constructor passes the input
 * file, output directory, size, aspect flag and format straight to RasterizeParameter.
 */
package app.pdf;

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat;

import java.io.File;

import rasterizer.RasterizeParameter;

public final class RasterizeRequest extends RasterizeParameter
{
    /**
     * The constructor sets none of these added fields, so they stay false or null until a caller
     * assigns them.
     */
    public boolean fitToPage;
    /** Render for display instead of for print. */
    public boolean renderMode;
    /**
     * Kept apart from the preserveAspect argument that goes to the superclass.
     */
    public boolean keepAspect;
    public String outputSuffix;

    public RasterizeRequest(
      File inputFile, File outputDir, int outputWidth, int outputHeight, boolean preserveAspect, RasterizeFormat format)
    {
        super(inputFile, outputDir, outputWidth, outputHeight, preserveAspect, format);
    }
}
