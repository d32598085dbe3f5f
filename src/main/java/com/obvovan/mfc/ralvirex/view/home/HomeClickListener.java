/*
 * Click handler whose only work on each click is reading HomeFragment's TAG through its companion
 * object.
 */
package com.obvovan.mfc.ralvirex.view.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String str = HomeFragment.Companion.getTAG();
    }
}
