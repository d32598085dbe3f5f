package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * How many benefits the offered service shows; value is the logged digit.
 */
enum class SetupServiceBenefit(val value: Int) {
    SINGLE_BENEFIT(1),
    MULTI_BENEFIT(2)
}
