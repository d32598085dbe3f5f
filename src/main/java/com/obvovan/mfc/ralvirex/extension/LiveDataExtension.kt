/*
 * Posts v only when it differs, by equals, from the current value.
 */
package com.obvovan.mfc.ralvirex.extension

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.postValueIfChanged(v: T) {
    if (value != v) {
        postValue(v)
    }
}
