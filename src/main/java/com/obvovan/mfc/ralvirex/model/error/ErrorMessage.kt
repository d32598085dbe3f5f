/*
 * Mutable dialog content where every field is optional: title, text, three action labels and the
 * originating error.
 */
package com.obvovan.mfc.ralvirex.model.error

open class ErrorMessage(
    var title: String? = null,
    var message: String? = null,
    var positiveAction: String? = null,
    var negativeAction: String? = null,
    var neutralAction: String? = null,
    var error: ErrorCodeProvider? = null
)
