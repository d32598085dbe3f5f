package com.obvovan.mfc.ralvirex.view.remote.suppliesservice;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so that the views underneath do not react to it.
 */
public final class BenefitSuppliesTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true for every action, ACTION_DOWN included, ends dispatch here.
        return true;
    }
}
