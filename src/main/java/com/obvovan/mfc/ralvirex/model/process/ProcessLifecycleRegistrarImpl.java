package com.obvovan.mfc.ralvirex.model.process;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class ProcessLifecycleRegistrarImpl implements ProcessLifecycleRegistrar {
    @Override
    public void attachObserver(LifecycleObserver observer) {
        // Delegates straight to the process-wide lifecycle; this class holds no state of its own.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }
}
