/*
 * Wraps the given AppError, a progress of 0.0 and loading false in LiveData for observers.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import errors.AppError

class InfoViewModelState (opt: AppError){
    val opt = MutableLiveData (opt)
    val progress = MutableLiveData (0.0f)
    val isLoading = MutableLiveData (false)
}
