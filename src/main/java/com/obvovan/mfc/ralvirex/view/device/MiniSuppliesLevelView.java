/*
 * A compound view that inflates the mini supplies-level layout under itself when built from XML,
 * and carries a hasFrame flag that callers set and read; the class itself never reads the flag.
 */
package com.obvovan.mfc.ralvirex.view.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.obvovan.mfc.ralvirex.R;

public final class MiniSuppliesLevelView extends RelativeLayout {

    public boolean hasFrame;

    public final boolean getHasFrame() {
        return hasFrame;
    }

    public final void setHasFrame(boolean hasFrame) {
        this.hasFrame = hasFrame;
    }

    public MiniSuppliesLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        inflate(getContext(), R.layout.layout_mini_supplies_level_view, this);
    }
}
