/*
 * Extends the base view as a reveal widget. It exposes operations to build and destroy a circular
 * reveal cache. It also gets and sets the overlay drawable, the scrim color and the reveal info.
 * These cover the widget's reveal state, so callers can drive a circular reveal through the
 * RevealWidget type alone.
 */
package app.circularreveal;

import android.graphics.drawable.Drawable;

import app.reveal.RevealWidget;
import app.widget.BaseView;

public class CircularRevealView extends BaseView implements RevealWidget {
    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public RevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealWidget.RevealInfo revealInfo) {
        throw null;
    }
}
