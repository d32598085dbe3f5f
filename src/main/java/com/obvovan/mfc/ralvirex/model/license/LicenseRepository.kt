/*
 * Observable source of the license entries, exposed as a read-only list.
 */
package com.obvovan.mfc.ralvirex.model.license

import com.obvovan.mfc.ralvirex.model.observable.Observable

interface LicenseRepository : Observable {
    val licenses: List<LicenseInfo>
}
