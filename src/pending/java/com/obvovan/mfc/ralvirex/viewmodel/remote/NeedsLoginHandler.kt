/*
 * Publishes whether the error's detail code, read as a string, equals one fixed code.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

internal class NeedsLoginHandler(
    private val thisApply: MediatorLiveData<Boolean>
) : (ErrorInfo?) -> Unit {

    override operator fun invoke(it: ErrorInfo?) {
        val errorCode = it?.detail?.errorCode?.toString()
        // A null error, detail or code yields null, which never matches, so false is published.
        thisApply.setValue(errorCode == "AS0120-00000000")
    }
}
