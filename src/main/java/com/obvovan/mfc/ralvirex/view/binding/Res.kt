package com.obvovan.mfc.ralvirex.view.binding

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The resource one of two (or, for a null flag, three) ids names, as the binding classes pick
 * texts, images and colours from a Boolean of the view model. A null flag picks the false
 * resource, unless a resource for null is given.
 */
object Res {
    @JvmStatic
    fun toggleText(context: Context, flag: Boolean?, trueRes: Int, falseRes: Int): String =
        context.getString(if (flag == true) trueRes else falseRes)

    @JvmStatic
    fun toggleText(context: Context, flag: Boolean?, trueRes: Int, falseRes: Int, nullRes: Int): String =
        context.getString(pick(flag, trueRes, falseRes, nullRes))

    @JvmStatic
    fun toggleImage(context: Context, flag: Boolean?, trueRes: Int, falseRes: Int): Drawable? =
        ContextCompat.getDrawable(context, if (flag == true) trueRes else falseRes)

    @JvmStatic
    fun toggleImage(context: Context, flag: Boolean?, trueRes: Int, falseRes: Int, nullRes: Int): Drawable? =
        ContextCompat.getDrawable(context, pick(flag, trueRes, falseRes, nullRes))

    @JvmStatic
    fun toggleColor(context: Context, flag: Boolean?, trueRes: Int, falseRes: Int): Int =
        ContextCompat.getColor(context, if (flag == true) trueRes else falseRes)

    private fun pick(flag: Boolean?, trueRes: Int, falseRes: Int, nullRes: Int): Int = when (flag) {
        true -> trueRes
        false -> falseRes
        null -> nullRes
    }
}
