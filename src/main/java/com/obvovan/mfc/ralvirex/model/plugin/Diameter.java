/*
 * Mutable, serializable pair of float diameters, internal and external. Gson reads and writes them
 * under JSON keys of the same names.
 */
package com.obvovan.mfc.ralvirex.model.plugin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Diameter implements Serializable {
    @SerializedName(value = "internal")
    private float internal;
    @SerializedName(value = "external")
    private float external;

    /**
     * The arguments come in the order internal, then external. Swapping them at a call site would
     * compile without error.
     */
    public Diameter(final float internal, final float external) {
        this.internal = internal;
        this.external = external;
    }

    public float getExternal() {
        return this.external;
    }

    public float getInternal() {
        return this.internal;
    }

    public void setExternal(final float value) {
        this.external = value;
    }

    public void setInternal(final float value) {
        this.internal = value;
    }
}
