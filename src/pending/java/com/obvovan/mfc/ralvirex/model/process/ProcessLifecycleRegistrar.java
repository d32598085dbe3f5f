package com.obvovan.mfc.ralvirex.model.process;

import androidx.lifecycle.m_2;

public interface ProcessLifecycleRegistrar {
    /**
     * Only attaching is offered; this interface has no way to detach an observer.
     */
    void attachObserver(m_2 observer);
}
