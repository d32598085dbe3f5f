/*
 * Registers a lifecycle observer on the application process lifecycle.
 */
package com.obvovan.mfc.ralvirex.model.process;

import androidx.lifecycle.LifecycleObserver;

public interface ProcessLifecycleRegistrar {
    void attachObserver(LifecycleObserver observer);
}
