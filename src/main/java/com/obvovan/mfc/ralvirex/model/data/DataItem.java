/*
 * Final, empty class whose only role is implementing DataMarker.
 */
package com.obvovan.mfc.ralvirex.model.data;

public final class DataItem implements DataMarker { }
