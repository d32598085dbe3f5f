/*
 * Feeds each frame of a float ValueAnimator into the interpolation value of the shaped drawable
 * held in sheet.w. The drawable's path is marked dirty and invalidated only when the value has
 * changed, so a repeated value causes no redraw. When the sheet has no drawable, nothing happens.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapedDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    public BottomSheetAnimationListener(BottomSheetBehavior sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        ShapedDrawable drawable = sheet.w;
        if (drawable != null) {
            ShapedDrawable.ShapeState state = drawable.shapeState;
            if (state.interpolation != scale) {
                state.interpolation = scale;
                drawable.pathDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
