/*
 * Font callback that, on either outcome, passes a typeface to the a_2 held in cacheRef.delegate
 * and calls h(false) on it when j returns true. Once cancelled is true, both methods do nothing.
 */
package app.text;

import app.analytics2.DeferredDeepLinkClient;

import android.graphics.Typeface;

import com.google.android.material.internal.a_2;

public final class CompatFontCallback extends FontCallback {
    public final DeferredDeepLinkClient cacheRef;
    public final Typeface typeface;
    public boolean cancelled;

    public CompatFontCallback(DeferredDeepLinkClient callbackRemoved, Typeface fontTypeface) {
        this.typeface = fontTypeface;
        this.cacheRef = callbackRemoved;
    }

    @Override
    public void onFailed(int i) {
        if (!this.cancelled) {
            // On failure it uses the typeface given at construction, while onApplied uses the one
            // it receives.
            a_2 cache = (a_2) this.cacheRef.delegate;
            if (cache.j(this.typeface)) {
                cache.h(false);
            }
        }
    }

    @Override
    public void onApplied(Typeface typeface, boolean b) {
        if (!this.cancelled) {
            a_2 cache = (a_2) this.cacheRef.delegate;
            if (cache.j(typeface)) {
                cache.h(false);
            }
        }
    }
}
