package com.obvovan.mfc.ralvirex.model.data;

/**
 * Adds isActive on top of LifecycleObserver.
 */
public interface AppStateHolder extends androidx.lifecycle.LifecycleObserver {

	boolean isActive();
}
