/*
 * Callback that receives split pages as File and Integer pairs, plus a progress flag file.
 */
package com.obvovan.mfc.ralvirex.util;

import java.io.File;

import kotlin.Pair;

public interface PdfSplitListener {

    void onSplitComplete(Pair<File, Integer>[] pages, File progressFlag);
}
