/*
 * ONE_BENEFIT redirect payload bundling a token with the selection, subscription and bplus
 * results.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.Serializable

class RedirectOneBenefit(
    val token: String,
    val selection: OneBenefitSelection,
    val subscription: OneBenefitSubscription,
    val bplus: OneBenefitBplus

) : RedirectInfo(RedirectUtil.RedirectType.ONE_BENEFIT), Serializable
