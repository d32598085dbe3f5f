/*
 * Contract for splitting a PDF file into several files, using a temporary directory.
 */
package com.obvovan.mfc.ralvirex.util;

import java.io.File;

public interface PdfSplitter {

    File[] splitPdf(File file, File tmpDir);
}
