/*
 * Gson-mapped holder of four ImageAdjustment presets, one for each pairing of gray or color with
 * photo or document. Only the two color presets have getters, and the gray presets have no
 * accessor in this class.
 */
package com.galbeza.bloomsdk.scan;

import com.google.gson.annotations.SerializedName;

public final class ScanModeSettings
{
  @SerializedName("trueGrayPhoto") private final ImageAdjustment trueGrayPhoto;
  @SerializedName("trueGrayDocument") private final ImageAdjustment trueGrayDocument;
  @SerializedName("colorPhoto") private final ImageAdjustment colorPhoto;
  @SerializedName("colorDocument") private final ImageAdjustment colorDocument;


  /**
   * No preset is checked, so any of the four may be null.
   */
  public ScanModeSettings(ImageAdjustment trueGrayPhoto, ImageAdjustment trueGrayDocument, ImageAdjustment colorPhoto, ImageAdjustment colorDocument) {
        this.trueGrayPhoto = trueGrayPhoto;
        this.trueGrayDocument = trueGrayDocument;
        this.colorPhoto = colorPhoto;
        this.colorDocument = colorDocument;
  }

  public final ImageAdjustment getColorDocument() {
        return this.colorDocument;
  }

  public final ImageAdjustment getColorPhoto() {
        return this.colorPhoto;
  }
}
