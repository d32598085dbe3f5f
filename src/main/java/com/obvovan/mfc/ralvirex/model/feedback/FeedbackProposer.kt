/*
 * Observable state of whether feedback may be requested, plus a call marking it done.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import com.obvovan.mfc.ralvirex.model.observable.Observable

interface FeedbackProposer : Observable {
    val version: Int

    val available: Boolean

    val canPropose: Boolean

    fun proposed()
}
