/*
 * Entry points, each mapped to a one-letter code string.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

enum class EntryFrom(val value: String) {
    HOME("H"),
    SELECTION("I"),
    OFFER("O"),
    OFP_MAIL("C"),
    BANNER("B")
}
