/*
 * SUPPLY2 redirect payload carrying a token and an EnrollResult.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

class RedirectSupply2(
    val token: String,
    val enroll: EnrollResult

) : RedirectInfo(RedirectUtil.RedirectType.SUPPLY2), Serializable
