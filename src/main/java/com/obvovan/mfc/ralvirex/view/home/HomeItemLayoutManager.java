/*
 * Grid layout with a caller-chosen span count; this constructor takes the span count before the
 * Context, the reverse of GridLayoutManager's own argument order.
 */
package com.obvovan.mfc.ralvirex.view.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeItemLayoutManager extends GridLayoutManager {
    public HomeItemLayoutManager(int spanCount, Context context) {
        super(context, spanCount);
    }
}
