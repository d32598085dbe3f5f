/*
 * Reads typed extras from an Intent through one call on every API level. Newer platforms use the
 * class-checked getters, and older ones use the deprecated untyped getters with those warnings
 * suppressed.
 */
package com.obvovan.mfc.ralvirex.extension

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

/**
 * Elements come back as plain Parcelable, so callers cast each item.
 */
@Suppress("DEPRECATION")
internal fun Intent.getParcelableArrayListExtraCompat(key: String): ArrayList<Parcelable>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        getParcelableArrayListExtra(key, Parcelable::class.java)
    } else {
        getParcelableArrayListExtra(key)
    }

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String?, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        getParcelableExtra(key, clazz)
    } else {
        val value = getParcelableExtra<Parcelable?>(key)
        // On older levels, a stored value of another type yields null instead of failing a cast.
        if (clazz.isInstance(value)) value as T else null
    }

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        getSerializableExtra(key) as T?
    }
