/*
 * Keeps a view visually still at the start of a window insets animation, then eases it into its
 * new place. onPrepare records the view's screen Y before layout. onStart measures how far layout
 * moved the view and offsets translationY by that distance. onProgress moves the offset toward 0
 * with AnimUtils.lerp, using animation.a.b(). Only animations whose type mask has 8 set are
 * handled.
 */
package ui.bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import animation.AnimUtils;

import java.util.List;

public final class SheetTranslationCallback extends WindowInsetsAnimationCompat.Callback {

    public final int[] location = new int[2];
    public final View view;

    /**
     * Despite its name, this holds the screen Y from onPrepare; previousTranslation holds the
     * starting offset that onProgress eases to 0.
     */
    public int currentTranslation;
    public int previousTranslation;

    public SheetTranslationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        if ((animation.a.c() & 8) != 0) {
            view.getLocationOnScreen(location);
            currentTranslation = location[1];
        }
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        if ((animation.a.c() & 8) != 0) {
            view.getLocationOnScreen(location);
            // Example: a screen Y of 1200 before layout and 900 after gives 300, so a translationY
            // of 300 puts the view back where it was.
            previousTranslation = currentTranslation - location[1];
            view.setTranslationY(previousTranslation);
        }
        return bounds;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
        for (WindowInsetsAnimationCompat animation: list) {
            // Only the first animation with type mask bit 8 moves the view.
            if ((animation.a.c() & 8) != 0) {
                float computedValue = AnimUtils.lerp(previousTranslation, 0, animation.a
              .b());
                view.setTranslationY(computedValue);
                return insets;
            }
        }
        return insets;
    }
}
