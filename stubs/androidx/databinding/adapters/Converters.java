// Replacement for the unserved androidx.databinding adapters library: the colour-to-drawable
// conversion the binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
