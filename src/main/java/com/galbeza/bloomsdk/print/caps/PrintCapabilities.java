/*
 * Default print capabilities for A4 at 300x300 dpi. pageSize is A4 converted to pixels, and
 * minMargin is the NORMAL margin for an inkjet engine. imageArea and printableArea are both the
 * page inset by that margin on every side. Duplex, orientation and scale start at zero, and all
 * fields stay public and mutable.
 */
package com.galbeza.bloomsdk.print.caps;

import android.graphics.Rect;
import android.util.Size;


public final class PrintCapabilities {
    // default constructor
    public PrintCapabilities() {
        this(0);
    }

    /**
     * The int argument is never read.
     */
    public PrintCapabilities(int ignored) {
        pageSize = new Size(PrintMediaSize.Companion.getA4().toPixels(300, 300).getFirst().intValue(), PrintMediaSize.Companion.getA4().toPixels(300, 300).getSecond().intValue());
        minMargin = new Size(PrintMargin.NORMAL.getMargin(PrintMediaSize.Companion.getA4(), PrintEngineType.INKJET, new PrintResolution(300,300)).getFirst().intValue(),
                PrintMargin.NORMAL.getMargin(PrintMediaSize.Companion.getA4(), PrintEngineType.INKJET, new PrintResolution(300,300)).getSecond().intValue());
        imageArea = new Rect();
        printableArea = new Rect();
        // Margins come off both edges; for example, a 100x200 page with a 10x20 margin gives the
        // rect 10, 20, 90, 180.
        imageArea.left = minMargin.getWidth();
        imageArea.top = minMargin.getHeight();
        imageArea.right = pageSize.getWidth() - minMargin.getWidth();
        imageArea.bottom = pageSize.getHeight() - minMargin.getHeight();
        printableArea.left = minMargin.getWidth();
        printableArea.top = minMargin.getHeight();
        printableArea.right = pageSize.getWidth() - minMargin.getWidth();
        printableArea.bottom = pageSize.getHeight() - minMargin.getHeight();
        duplex = 0;
        orientation = 0;
        scale = 0.0f;
    }

    public int duplex;
    public int orientation;
    public Size pageSize;
    public Size minMargin;
    public Rect imageArea;
    public float scale;
    public Rect printableArea;
}
