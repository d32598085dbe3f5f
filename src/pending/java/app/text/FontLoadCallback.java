/*
 * Wraps another FontCallback. A loaded typeface is first styled onto a TextPaint through
 * TextAppearance.applyFontStyle and then passed on; failures are forwarded unchanged.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontLoadCallback extends FontCallback {
    public final FontCallback callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public FontLoadCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FontCallback fontCallback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontCallback;
    }

    @Override
    public final void onFailed(int i) {
        this.callback.onFailed(i);
    }

    @Override
    public final void onApplied(Typeface typeface, boolean resolvedFallback) {
        Context context = this.context;
        TextPaint textPaint = this.paint;
        // The paint is updated before the inner callback runs, so that callback sees the paint
        // already carrying the new typeface, size, style flags and letter spacing.
        this.textAppearance.applyFontStyle(context, textPaint, typeface);
        this.callback.onApplied(typeface, resolvedFallback);
    }
}
