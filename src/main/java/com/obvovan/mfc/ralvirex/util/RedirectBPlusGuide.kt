/*
 * BPLUS_GUIDE redirect payload carrying a token and an EnrollResult.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

class RedirectBPlusGuide(
    val token: String,
    val enroll: EnrollResult

) : RedirectInfo(RedirectUtil.RedirectType.BPLUS_GUIDE), Serializable
