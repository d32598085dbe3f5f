/*
 * Lays items out in a single line in the caller's orientation; reverseLayout is fixed at false, so
 * item order is never reversed.
 */
package com.obvovan.mfc.ralvirex.view.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class HomeDeviceLayoutManager extends LinearLayoutManager {
    public HomeDeviceLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
