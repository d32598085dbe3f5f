/*
 * Stages of Ofp registration, from getting a token to finishing.
 */
package com.obvovan.mfc.ralvirex.model.remote

enum class RegisterOfpState {
    GETTING_TOKEN,
    REGISTERING_SCAN_TO_MOBILE,
    FINISHING
}
