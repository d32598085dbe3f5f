package com.obvovan.mfc.ralvirex.model.data;

/**
 * Adds isActive on top of the extended m_2 type.
 */
public interface AppStateHolder extends androidx.lifecycle.m_2 {

	boolean isActive();
}
