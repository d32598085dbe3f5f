/*
 * Serializable base for redirect payloads, holding their RedirectUtil.RedirectType.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

open class RedirectInfo(
    val type: RedirectUtil.RedirectType

) : Serializable
