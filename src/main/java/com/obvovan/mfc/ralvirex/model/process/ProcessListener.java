/*
 * Callback that signals completion through one method with no arguments.
 */
package com.obvovan.mfc.ralvirex.model.process;

public interface ProcessListener {
    void onComplete();
}
