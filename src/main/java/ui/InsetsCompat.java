/*
 * Static pass-through helpers for Android window insets, accessibility timeouts, Wi-Fi network
 * specifiers and RenderNode; each method forwards its arguments to one platform call and keeps no
 * state.
 */
package ui;

import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.wifi.WifiNetworkSpecifier;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

public final class InsetsCompat {
    public static void setMandatoryGestureInsets( WindowInsets.Builder builder,  Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    /**
     * Passes the fixed flag value 3 along with the caller's timeout and returns whatever the
     * accessibility manager recommends, which can differ from originalTimeout.
     */
    public static int getRecommendedTimeout( AccessibilityManager accessibilityManager, int originalTimeout) {
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, 3);
    }

    public static WifiNetworkSpecifier.Builder createWifiSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    /**
     * Returns the builder the platform setter returns, so this can be chained after
     * createWifiSpecifierBuilder.
     */
    public static WifiNetworkSpecifier.Builder setHiddenSsid( WifiNetworkSpecifier.Builder builder) {
        return builder.setIsHiddenSsid(true);
    }

    /**
     * The new builder starts from the values of the given insets, so later setters such as
     * applyStableInsets change only the insets they set.
     */
    public static WindowInsets.Builder createWindowInsetsBuilder( WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setRenderNodePosition( RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    /**
     * Compositing is turned on in every call; the paint is handed over as given for the layer.
     */
    public static void enableCompositingLayer( RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void applyStableInsets( WindowInsets.Builder builder,  Insets insets) {
        builder.setStableInsets(insets);
    }
}
