package com.obvovan.mfc.ralvirex.extension

import android.os.Bundle
import android.os.Parcelable

/**
 * The parcelable array stored under "items": the selector dialogs keep their rows there. Null
 * when the key is absent.
 */
@Suppress("DEPRECATION")
fun Bundle.getParcelableItems(): Array<Parcelable>? = getParcelableArray("items")
