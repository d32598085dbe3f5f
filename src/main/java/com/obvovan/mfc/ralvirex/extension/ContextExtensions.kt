package com.obvovan.mfc.ralvirex.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Resource look-ups the binding classes call: a drawable by id, or one of two strings or
 * drawables chosen by a flag (the first when the flag is true).
 */
object ContextExtensions {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = getDrawable(context, id)

    @JvmStatic
    fun selectDrawable(context: Context, flag: Boolean, whenTrue: Int, whenFalse: Int): Drawable? =
        getDrawable(context, if (flag) whenTrue else whenFalse)

    @JvmStatic
    fun selectString(context: Context, flag: Boolean, whenTrue: Int, whenFalse: Int): String =
        context.getString(if (flag) whenTrue else whenFalse)

    @JvmStatic
    fun pickString(context: Context, flag: Boolean, whenTrue: Int, whenFalse: Int): String =
        selectString(context, flag, whenTrue, whenFalse)

    @JvmStatic
    fun resolveText(context: Context, flag: Boolean, whenTrue: Int, whenFalse: Int): String =
        selectString(context, flag, whenTrue, whenFalse)
}
