/*
 * Forwards the given, possibly null, info to executeInfoActions unchanged.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo

internal fun ServicePrepareViewModel.executeNextInfo(info: SetupServiceInfo?) {

    executeInfoActions(info)
}
