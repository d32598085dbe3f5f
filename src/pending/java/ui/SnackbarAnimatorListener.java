/*
 * Animator listener tied to one BaseTransientBottomBar, with mode picking the behavior. At the end
 * of an animation it calls d() on the bar for every mode. At the start, mode 0 fades in the
 * content layout's views, while other modes fall back to the adapter's default.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Animation listeners for the snackbar.
 */
public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Only 0 changes behavior, and only in onAnimationStart.
     */
    public final int mode;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimatorListener( BaseTransientBottomBar baseTransientBottomBar, int mode) {
        this.mode = mode;
        this.bar = baseTransientBottomBar;
    }

    @Override // Animator
    public final void onAnimationEnd( Animator animator) {
        switch (mode) {
            case 0:
                this.bar.d();
                break;
            default:
                 this.bar.d();
                break;
        }
    }

    @Override // Animator
    public void onAnimationStart( Animator animator) {
        switch (mode) {
            case 0:
                ContentViewCallback contentViewCallback = this.bar.j;
    // With c as the total and a as the fade duration, each fade waits c minus a and so ends as the
    // total elapses; for example c 250 and a 180 start the fade at 70 ms.
    int totalDuration = this.bar.c;
    int fadeDuration = this.bar.a;
     // The bar's j must be a SnackbarContentLayout, or this cast throws ClassCastException.
     SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) contentViewCallback;
    snackbarContentLayout.c.setAlpha(0.0f);
    snackbarContentLayout.c.animate().alpha(1.0f).setDuration(fadeDuration).setInterpolator(snackbarContentLayout.q).setStartDelay(totalDuration - fadeDuration).start();
    // Visibility 0 is View.VISIBLE, so the view in e fades in only while shown, whereas c fades in
    // every time.
    if (snackbarContentLayout.e.getVisibility() == 0) {
        snackbarContentLayout.e.setAlpha(0.0f);
        snackbarContentLayout.e.animate().alpha(1.0f).setDuration(fadeDuration).setInterpolator(snackbarContentLayout.q).setStartDelay(totalDuration - fadeDuration).start();
    }
                break;
            default:
                 super.onAnimationStart(animator);
                break;
        }
    }
}
