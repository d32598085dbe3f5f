/*
 * Static wrappers over platform calls for building a ContentInfo from clip data and reading a
 * window's rounded corner.
 */
package app.text;

import android.content.ClipData;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class ContentInfoHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT.
        return windowInsets.getRoundedCorner(0);
    }
}
