/*
 * Serializable map from model name to firmware version, in which any stored entry counts as an
 * available update.
 */
package com.obvovan.mfc.ralvirex.model.status;

import java.io.Serializable;
import java.util.Hashtable;

public class NewVersionInfo
        implements Serializable {

    Hashtable<String, String> mFirmVersions = new Hashtable<String, String>();

    public void addVersion(final String modelName, final String version) {
        // Hashtable throws NullPointerException on a null name or version. Adding the same name
        // twice replaces its version and leaves the count unchanged.
        this.mFirmVersions.put(modelName, version);
    }

    public boolean hasUpdate() {
        return this.mFirmVersions.size() > 0;
    }

}
