/*
 * Immutable bundle of integer tone settings plus a float gamma, read and written by Gson under
 * keys that match the field names. Values can only be set through the constructor.
 */
package com.galbeza.bloomsdk.scan;

import com.google.gson.annotations.SerializedName;

public final class ImageAdjustment
{
  @SerializedName("brightness") private final int brightness;
  @SerializedName("contrast") private final int contrast;
  @SerializedName("shadow") private final int shadow;
  @SerializedName("highlight") private final int highlight;
  /**
   * This is the only non-integer setting, so fractional values like 1.8 survive serialization.
   */
  @SerializedName("gamma") private final float gamma;


  /**
   * There are no range checks, so any int or float is stored exactly as given.
   */
  public ImageAdjustment(int brightness, int contrast, int shadow, int highlight, float gamma) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.shadow = shadow;
        this.highlight = highlight;
        this.gamma = gamma;
  }

  public final int getBrightness() {
        return this.brightness;
  }

  public final int getContrast() {
        return this.contrast;
  }

  public final float getGamma() {
        return this.gamma;
  }

  public final int getHighlight() {
        return this.highlight;
  }

  public final int getShadow() {
        return this.shadow;
  }
}
