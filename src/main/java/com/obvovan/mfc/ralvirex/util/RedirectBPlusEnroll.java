/*
 * Serializable redirect payload of the BPLUS_ENROLL type, carrying one success flag fixed at
 * construction.
 */
package com.obvovan.mfc.ralvirex.util;

import java.io.Serializable;

public final class RedirectBPlusEnroll extends RedirectInfo implements Serializable {

    private final boolean success;

    public RedirectBPlusEnroll(boolean success) {
        super(RedirectUtil.RedirectType.BPLUS_ENROLL);
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

}
