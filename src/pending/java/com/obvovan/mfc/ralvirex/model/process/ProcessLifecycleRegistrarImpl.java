package com.obvovan.mfc.ralvirex.model.process;

import androidx.lifecycle.m_2;
import androidx.lifecycle.x;

public final class ProcessLifecycleRegistrarImpl implements ProcessLifecycleRegistrar {
    @Override
    public void attachObserver(m_2 observer) {
        // Delegates straight to a static field; this class holds no state of its own.
        x.w.t.a(observer);
    }
}
