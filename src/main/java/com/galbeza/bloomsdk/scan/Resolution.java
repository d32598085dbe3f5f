/*
 * Value type for a scan resolution, compared and hashed by dpi alone, so new Resolution(300)
 * equals DPI_300. Gson maps it as a single "dpi" field, and toString renders, for example,
 * "300dpi".
 */
package com.galbeza.bloomsdk.scan;

import com.google.gson.annotations.SerializedName;

public final class Resolution
  {
    public static final Resolution DPI_300 = new Resolution(300);
    public static final Resolution DPI_200 = new Resolution(200);
    public static final Resolution DPI_150 = new Resolution(150);
    public static final Resolution DPI_100 = new Resolution(100);

    @SerializedName("dpi")private final int dpi;

    public Resolution(int dpi) {
            this.dpi = dpi;
        }

    public final int getDpi() {
            return this.dpi;
        }

    @Override
    public String toString() {
            return dpi + "dpi";
        }

    @Override
    public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Resolution)) {
                return false;
            }
            Resolution resolution = (Resolution)other;
            // Only dpi is compared, and the instanceof test also rejects null.
            return dpi == resolution.dpi;
        }

    @Override
    public int hashCode() {
            // This matches equals, so equal dpi values always give equal hashes.
            return Integer.hashCode(dpi);
        }

  }
