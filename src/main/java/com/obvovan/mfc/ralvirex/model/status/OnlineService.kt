/*
 * Lists online services with their string keys; only the genuine-purchase service is defined.
 */
package com.obvovan.mfc.ralvirex.model.status

enum class OnlineService(val value: String) {
    BUY_GENUINE("buy_genuine")
}
