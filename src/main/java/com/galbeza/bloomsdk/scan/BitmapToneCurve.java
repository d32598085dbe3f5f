package com.galbeza.bloomsdk.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Rewrites every pixel of the bitmap in place.
 */
public final class BitmapToneCurve {
    /**
     * Maps the red, green and blue channel of every pixel through a lookup table.
     * @param bitmap Bitmap to modify (modified in place)
     * @param toneLut lookup table mapping input to output channel values
     */
    public static void applyToneCurve(Bitmap bitmap, int[] toneLut) {
        // The bitmap must be mutable, because setPixels writes back into it.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Get all pixels
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Apply tone curve to each pixel
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            
            // Extract RGB channels and apply lookup table
            int r = toneLut[Color.red(pixel)];
            int g = toneLut[Color.green(pixel)];
            int b = toneLut[Color.blue(pixel)];
            
            // Set alpha to fully opaque, replace colors
            pixels[i] = Color.argb(255, r, g, b);
        }

        // Set modified pixels back to bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

}
