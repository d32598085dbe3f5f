/*
 * Applies window insets to a bottom sheet view. It stores the top inset on the sheet, then turns
 * insets into padding and margins according to the sheet's boolean flags C, D, E, G, H and I. It
 * calls sheet.Q() when flag C or applyInitialPadding is set. The insets are returned unconsumed.
 */
package ui.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import graphics.EdgeInsets;

import insets.InsetsUtils;

public final class BottomSheetInsetsListener implements InsetsUtils.OnInsetsListener {
    public final BottomSheetBehavior sheet;
    public final boolean applyInitialPadding;

    public BottomSheetInsetsListener(BottomSheetBehavior sheet, boolean applyInitialPadding) {
        super();
        this.sheet = sheet;
        this.applyInitialPadding = applyInitialPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, InsetsUtils.ViewPadding initialPadding) {
        WindowInsetsCompat.Impl impl = windowInsets.a;
        EdgeInsets systemBarsInsets = impl.f(519);
        EdgeInsets imeInsets = impl.f(32);
        sheet.K = systemBarsInsets.top;
        boolean isRtl = InsetsUtils.isRtl(view);
        // The current padding is the default, so a side whose flag is off keeps its value.
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (sheet.C) {
            sheet.J = windowInsets.a();
            // Bottom padding is the value from windowInsets.a(), stored in sheet.J, plus the
            // initial bottom padding; for example, 48 and 16 give 64.
            bottomPadding = sheet.J + initialPadding.bottom;
        }
        if (sheet.D) {
            // Start and end are mapped to left and right by layout direction, so in RTL the
            // initial end padding goes on the left. For example, in LTR a start padding of 8 and a
            // left inset of 24 give a left padding of 32.
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + systemBarsInsets.left;
        }
        if (sheet.E) {
            rightPadding = (isRtl ? initialPadding.start : initialPadding.end) + systemBarsInsets.right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (sheet.G && layoutParams.leftMargin != systemBarsInsets.left) {
            layoutParams.leftMargin = systemBarsInsets.left;
            changed = true;
        }
        if (sheet.H && layoutParams.rightMargin != systemBarsInsets.right) {
            layoutParams.rightMargin = systemBarsInsets.right;
            changed = true;
        }
        if (sheet.I && layoutParams.topMargin != systemBarsInsets.top) {
            layoutParams.topMargin = systemBarsInsets.top;
            changed = true;
        }
        // Layout params are set again only when a margin really changed, which avoids a needless
        // layout request.
        if (changed) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (applyInitialPadding) {
            sheet.A = imeInsets.bottom;
        }
        if (sheet.C || applyInitialPadding) {
            sheet.Q();
        }
        return windowInsets;
    }
}
