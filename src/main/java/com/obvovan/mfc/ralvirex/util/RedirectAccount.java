/*
 * Serializable redirect payload of the ACCOUNT type, carrying two flags, logout and error, fixed
 * in the constructor.
 */
package com.obvovan.mfc.ralvirex.util;

import java.io.Serializable;

public final class RedirectAccount extends RedirectInfo implements Serializable {

    private final boolean logout;
    private final boolean error;

    public RedirectAccount(boolean logout, boolean error) {
        super(RedirectUtil.RedirectType.ACCOUNT);
        this.logout = logout;
        this.error = error;
    }

    public boolean getError() {
        return error;
    }

    public boolean getLogout() {
        return logout;
    }

}
