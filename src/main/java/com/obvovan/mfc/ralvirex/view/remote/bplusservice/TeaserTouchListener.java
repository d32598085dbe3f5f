package com.obvovan.mfc.ralvirex.view.remote.bplusservice;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so that the views underneath do not react to it.
 */
public final class TeaserTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true for every action, ACTION_DOWN included, stops further dispatch.
        return true;
    }
}
