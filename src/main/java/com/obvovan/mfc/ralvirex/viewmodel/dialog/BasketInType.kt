/*
 * Names the two basket-in variants, with no data attached.
 */
package com.obvovan.mfc.ralvirex.viewmodel.dialog

enum class BasketInType {
    SPECIFIC_BIE, WW_GENUINE
}
