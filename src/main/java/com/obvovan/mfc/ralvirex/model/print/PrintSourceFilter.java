/*
 * Predicate that decides whether a given print job is accepted.
 */
package com.obvovan.mfc.ralvirex.model.print;

import com.galbeza.bloomsdk.print.PrintJob;

public interface PrintSourceFilter {
    boolean accept(PrintJob printJob);
}
