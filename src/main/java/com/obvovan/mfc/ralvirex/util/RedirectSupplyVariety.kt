/*
 * SUPPLY_VARIETY redirect payload carrying a token and a SupplySelection.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

class RedirectSupplyVariety(
    val token: String,
    val selection: SupplySelection

) : RedirectInfo(RedirectUtil.RedirectType.SUPPLY_VARIETY), Serializable
