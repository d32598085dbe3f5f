package com.obvovan.mfc.ralvirex.view.home;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * This adds nothing to LinearLayoutManager; orientation is passed straight through.
 */
public final class HomeDeviceLayoutManager extends LinearLayoutManager {
    public HomeDeviceLayoutManager(int orientation) {
        super(orientation);
    }
}
