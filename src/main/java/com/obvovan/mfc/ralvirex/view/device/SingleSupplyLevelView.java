/*
 * A compound view that inflates the single supplies-level layout and reads from its XML attributes
 * which supply slot it shows, keeping that number in index.
 */
package com.obvovan.mfc.ralvirex.view.device;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.di.SupplyLevelStyleable;
import com.obvovan.mfc.ralvirex.R;

public final class SingleSupplyLevelView extends RelativeLayout {

    public int index;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public SingleSupplyLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.layout_single_supplies_level_view, this);
        // When there is no context or theme, no attributes are read and index stays 0.
        Resources.Theme theme = context == null ? null : context.getTheme();
        if (theme != null) {
            TypedArray array = theme.obtainStyledAttributes(attributeSet, SupplyLevelStyleable.attrs, 0, 0);
            if (array != null) {
                // Index comes from the first entry in SupplyLevelStyleable.attrs and defaults to 0
                // when the XML omits it. The array is recycled right after that single read.
                index = array.getInt(0, 0);
                array.recycle();
            }
        }
    }
}
