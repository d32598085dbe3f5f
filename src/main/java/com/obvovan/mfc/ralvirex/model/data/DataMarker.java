/*
 * Empty marker interface with no methods; DataItem implements it.
 */
package com.obvovan.mfc.ralvirex.model.data;

public interface DataMarker { }
