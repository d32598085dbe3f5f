/*
 * Mutable, Serializable colour-tone settings made of four ints (brightness, contrast, shadow,
 * highlight) and a float gamma. Gson reads and writes each field under the key in its
 * SerializedName annotation, which here matches the field name. Setters store each value as given,
 * with no range check.
 */
package com.obvovan.mfc.ralvirex.model.edit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ColorTone implements Serializable {

	@SerializedName(value = "brightness")
	private int brightness;

	@SerializedName(value = "contrast")
	private int contrast;

	@SerializedName(value = "shadow")
	private int shadow;

	@SerializedName(value = "highlight")
	private int highlight;

	@SerializedName(value = "gamma")
	private float gamma;

	public ColorTone(int brightness, int contrast, int shadow, int highlight, float gamma) {
		this.brightness = brightness;
		this.contrast = contrast;
		this.shadow = shadow;
		this.highlight = highlight;
		this.gamma = gamma;
	}

	/**
	 * Returns a new instance holding the same five values; because all five are primitives, later
	 * setter calls on either object leave the other unchanged.
	 */
	public final ColorTone copy() {
		return new ColorTone(this.brightness, this.contrast, this.shadow, this.highlight, this.gamma);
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

	public final void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public final void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public final void setGamma(float gamma) {
		this.gamma = gamma;
	}

	public final void setHighlight(int highlight) {
		this.highlight = highlight;
	}

	public final void setShadow(int shadow) {
		this.shadow = shadow;
	}
}
