// Stand-in for the client of the licence-management service (LMS): the vendor's server, whose
// address and protocol the code does not hold, is not here. A submission is logged and reported
// as not sent.
package com.obvovan.mfc.ralvirex.model.data

import logging.Logger2
import org.koin.core.context.GlobalContext

class LicenseInfoSender : LmsSubmitter {
    override fun submit(target: String, data: String, image: String, label: String, result: LMSResult, details: String, fileType: String): Boolean {
        GlobalContext.get().get<Logger2>().debug("LicenseInfoSender: no licence-management service here; $label=$result for $target not sent", null)
        return false
    }
}
