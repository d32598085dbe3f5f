/*
 * LOGIN redirect payload with a token and a cancel flag.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

class RedirectLogin(
    val token: String,
    val cancel: Boolean

) : RedirectInfo(RedirectUtil.RedirectType.LOGIN), Serializable
