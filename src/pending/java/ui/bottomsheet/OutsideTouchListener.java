/*
 * Click listener that cancels the dialog only when dialog.x is set, the dialog is showing, and the
 * theme's windowCloseOnTouchOutside is true. That attribute is read on the first qualifying click
 * and cached in dialog.y, with dialog.z marking that it was read.
 */
package ui.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public OutsideTouchListener(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.x) {
            if (dialog.isShowing()) {
                if (!dialog.z) {
                    Context context = dialog.getContext();
                    TypedArray a = context
                            .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    // Defaults to true when the theme does not define the attribute; the
                    // TypedArray is recycled right after reading.
                    dialog.y = a.getBoolean(0, true);
                    a.recycle();
                    dialog.z = true;
                }
                if (dialog.y) {
                    dialog.cancel();
                }
            }
        }
    }
}
