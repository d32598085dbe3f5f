/*
 * Looks up attributes on a context's theme and returns the raw TypedValue, a boolean with a
 * fallback, or a value that must be present.
 */
package app.text;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // References are followed because resolveRefs is true; a false result means the theme
        // lacks the attribute, and that is reported as null.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int i, boolean z) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            int type = resolveThemeAttribute.type;
            // Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type, or a missing attribute,
            // yields the default z.
            if (type == 18) {
                return resolveThemeAttribute.data != 0;
            }
        }
        return z;
    }

    public static TypedValue getRequiredThemeAttribute(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        // The message names the caller-supplied component and the attribute's resource name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }
}
