/*
 * Reads colours, drawables and dimensions from styled attribute arrays. It prefers loading an
 * attribute's resource id through the app's own loaders and falls back to the array's value.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;

import app.widget.ThemeTypedArrayHolder;
import app.color.ColorResources;

public final class StyledAttributes {

    public static ColorStateList getColorStateList(
            Context context, TypedArray typedArray, int i) {
        // Given a non-zero resource id, ColorResources loads the list. A missing attribute, an id
        // of 0 or a null result falls through to the array's own lookup.
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getColorStateListFromHolder(
            Context context, ThemeTypedArrayHolder holder, int i) {
        // Same order as getColorStateList, except the fallback asks the holder instead of the raw
        // array.
        TypedArray typedArray = holder.typedArray;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return holder.getColorStateList(i);
    }

    public static int getDimensionPixelSize(
            Context context, TypedArray typedArray, int i, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE. Any other type, or no value at all, is read
        // directly from the array.
        if (!typedArray.getValue(i, typedValue) || typedValue.type != 2) {
            return typedArray.getDimensionPixelSize(i, defaultValue);
        }
        // The attribute id held in data is resolved against the current theme, and the temporary
        // array is recycled before returning.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, defaultValue);
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                // Same preference as the colour lookups: the resource id goes through
                // ContextExtensions first, and a null drawable falls back to the array.
                Drawable drawable = ContextExtensions.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: fontScale 1.3 returns true and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
