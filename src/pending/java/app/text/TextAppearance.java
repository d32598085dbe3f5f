/*
 * Holds text appearance values read from a style resource and applies them to a TextPaint:
 * typeface, size, colours, shadow and letter spacing. The typeface comes from a font resource when
 * ResourcesFontLoader can supply it at once. Otherwise a family-name or generic fallback is used
 * while an asynchronous load runs. Every load path shares fontTypeface and fontResolved: once
 * fontResolved is true, loadFont returns the cached typeface and loadFontAsync reports it straight
 * to its callback. updateDrawState calls updateMeasureState, which picks the path and always ends
 * in applyFontStyle.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.styleable.TextAppearanceStyleable;
import app.font.ResourcesFontLoader;

public final class TextAppearance {
    public final ColorStateList textColor;
    public final ColorStateList textColorLink;

    public final String fontFamilyName;
    public final int fontFamilyIndex;
    public final int fontResId;
    /**
     * Set once a load attempt has finished, whether it succeeded or not; the asynchronous callback
     * also writes it.
     */
    public boolean fontResolved;
    public Typeface fontTypeface;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int i) {
        int fontResId;

        this.fontResolved = false;
        // The indexes below are positions in TextAppearanceStyleable.TextAppearance, and the array
        // is recycled after the last read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, TextAppearanceStyleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = StyledAttributes.getColorStateList(context, obtainStyledAttributes, 3);
        StyledAttributes.getColorStateList(context, obtainStyledAttributes, 4);
        StyledAttributes.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is used when present, otherwise 10. Both the resource id and the family string
        // come from the chosen index, so a plain string value gives id 0 and leaves only
        // fontFamilyName.
        fontResId = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontResId = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(fontResId, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontResId);
        obtainStyledAttributes.getBoolean(14, false);
        this.textColorLink = StyledAttributes.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        // Letter spacing comes from a separate styleable. hasLetterSpacing records whether it was
        // set, so that applyFontStyle otherwise leaves the paint's spacing alone.
        TypedArray letterSpacingAttributes = context.obtainStyledAttributes(i, TextAppearanceStyleable.LetterSpacing);
        this.hasLetterSpacing = letterSpacingAttributes.hasValue(0);
        this.letterSpacing = letterSpacingAttributes.getFloat(0, 0.0f);
        letterSpacingAttributes.recycle();
    }

    public void resolveTypeface() {
        Typeface typeface = this.fontTypeface;
        int textStyle = this.textStyle;

        // An existing typeface, such as one from a font resource, is kept; otherwise the family
        // name is tried first.
        if (typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.fontTypeface = Typeface.create(str, textStyle);
            }
        }
        // Generic fallback by fontFamilyIndex: 1 is sans-serif, 2 serif, 3 monospace and anything
        // else default. For example, index 2 with textStyle 1 gives Typeface.create(SERIF, 1).
        if (this.fontTypeface == null) {
            int i = this.fontFamilyIndex;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.fontTypeface = Typeface.DEFAULT;
                    } else {
                        this.fontTypeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.fontTypeface = Typeface.SERIF;
                }
            } else {
                this.fontTypeface = Typeface.SANS_SERIF;
            }
            this.fontTypeface = Typeface.create(this.fontTypeface, textStyle);
        }
    }

    public Typeface loadFont(Context context) {
        // After the first completed call, no further load is attempted, even if that load failed.
        if (this.fontResolved) {
            return this.fontTypeface;
        }
        if (!context.isRestricted()) {
            try {
                int i = this.fontResId;
                ThreadLocal<TypedValue> threadLocal = ResourcesFontLoader.cache;
                // The loader gets no callback, so its result is used directly. A null result
                // clears fontTypeface, so resolveTypeface below supplies a fallback.
                Typeface load = context.isRestricted() ? null : ResourcesFontLoader.load(context, i, new TypedValue(), 0, null, false, false);
                this.fontTypeface = load;
                if (load != null) {
                    this.fontTypeface = Typeface.create(load, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                // Only unexpected errors are logged; missing or unsupported resources are dropped
                // silently. In every case resolveTypeface then provides the fallback.
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        resolveTypeface();
        this.fontResolved = true;
        return this.fontTypeface;
    }

    public void loadFontAsync(Context context, FontCallback fontCallback) {
        // Gives the paint a usable typeface straight away: a font resource available now, or else
        // the family fallback.
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        int i = this.fontResId;
        // With no font resource there is nothing to load, so the fallback counts as final.
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // true tells the callback the typeface was ready without waiting.
            fontCallback.onApplied(this.fontTypeface, true);
            return;
        }
        try {
            // Both outcomes set fontResolved before notifying, so a callback that calls loadFont
            // again gets the cached result.
            ResourcesFontLoader.LoadCallback fontLoadCallback = new ResourcesFontLoader.LoadCallback() {
                @Override
                public final void onFailed(int reason) {
                    TextAppearance.this.fontResolved = true;
                    fontCallback.onFailed(reason);
                }

                @Override
                public final void onApplied(Typeface loadedTypeface) {
                    TextAppearance textAppearance = TextAppearance.this;

                    // The loaded font is restyled with textStyle and stored, then passed on with
                    // false to mark a late result.
                    textAppearance.fontTypeface = Typeface.create(loadedTypeface, textAppearance.textStyle);
                    textAppearance.fontResolved = true;
                    Typeface styledTypeface = textAppearance.fontTypeface;

                    fontCallback.onApplied(styledTypeface, false);
                }
            };
            ThreadLocal<TypedValue> threadLocal = ResourcesFontLoader.cache;
            if (context.isRestricted()) {
                // A restricted context skips loading and fails the loader callback with reason -4.
                fontLoadCallback.fail(-4);
                return;
            }
            ResourcesFontLoader.load(context, i, new TypedValue(), 0, fontLoadCallback, false, false);
        } catch (Resources.NotFoundException unused) {
            // Failures are final too. fontResolved stops retries, and the caller receives 1 for a
            // missing resource or -3 for any other error.
            this.fontResolved = true;
            fontCallback.onFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            fontCallback.onFailed(-3);
        }
    }

    public boolean hasFontResource(Context context) {
        if (this.fontResId != 0) {
            ThreadLocal<TypedValue> threadLocal = ResourcesFontLoader.cache;
            if (!context.isRestricted()) {
                // Asks the loader with its last flag set to true and reports whether a typeface
                // came back. Id 0 or a restricted context returns false without asking.
                return ResourcesFontLoader.load(context, this.fontResId, new TypedValue(), 0, null, false, true) != null;
            }
        }
        return false;
    }

    public void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        int i;
        updateMeasureState(context, textPaint, fontCallback);
        ColorStateList colorStateList = this.textColor;
        if (colorStateList != null) {
            int[] drawableState = textPaint.drawableState;
            i = colorStateList.getColorForState(drawableState, colorStateList.getDefaultColor());
        } else {
            // -16777216 is 0xFF000000, opaque black, used when no text colour was set.
            i = -16777216;
        }
        textPaint.setColor(i);
        ColorStateList linkColors = this.textColorLink;
        // The shadow colour comes from textColorLink for the paint's current drawable state, or 0
        // when none is set.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, linkColors != null ? linkColors.getColorForState(textPaint.drawableState, linkColors.getDefaultColor()) : 0);
    }

    public void updateMeasureState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        // A font resource that is available now is applied synchronously, and no callback fires.
        if (hasFontResource(context)) {
            applyFontStyle(context, textPaint, loadFont(context));
            return;
        }
        resolveTypeface();
        // The fallback is applied first so text can be measured at once. FontLoadCallback later
        // reapplies the final typeface to the same paint and then notifies fontCallback.
        applyFontStyle(context, textPaint, this.fontTypeface);
        loadFontAsync(context, new FontLoadCallback(this, context, textPaint, fontCallback));
    }

    public void applyFontStyle(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface adjustTypeface = RasterizerFactory.adjustTypeface(context.getResources().getConfiguration(), typeface);
        // A null result from RasterizerFactory.adjustTypeface keeps the given typeface.
        if (adjustTypeface != null) {
            typeface = adjustTypeface;
        }
        textPaint.setTypeface(typeface);
        // Style bits requested but missing from the typeface are faked. For example, textStyle 3
        // with a bold typeface (style 1) gives ~1 & 3 = 2: no fake bold, but a -0.25 skew for
        // italic.
        int i = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
