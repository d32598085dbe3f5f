/*
 * Shows one of three animated vector icons, tinted by result type. Changing resultType or any of
 * the three colors reruns updateIconDrawable, which sets the color filter and loads a fresh
 * drawable. Callbacks registered on the previous drawable stay with that old instance. Colors
 * default to the theme accent and the warning and error color resources, and ResultIcon attributes
 * can override them.
 */
package com.obvovan.mint

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class ResultIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * id is the drawable resource loaded for that result.
     */
    enum class ResultType(val id: Int) {
        SUCCESS(R.drawable.ic_check_circle_avd_anim),
        WARNING(R.drawable.ic_warning_circle_avd_anim),
        ERROR(R.drawable.ic_error_circle_avd_anim)
    }

    var resultType: ResultType = ResultType.SUCCESS
        set(value) {
            field = value
            updateIconDrawable()
        }

    var iconColorSuccess = fetchAccentColor()
        set(value) {
            field = value
            updateIconDrawable()
        }

    var iconColorWarning = context.resources.getColor(R.color.colorWarning, context.theme)
        set(value) {
            field = value
            updateIconDrawable()
        }

    var iconColorError = context.resources.getColor(R.color.colorError, context.theme)
        set(value) {
            field = value
            updateIconDrawable()
        }

    init {
        // Going through the setter here, rather than the plain initializer above, is what loads
        // the first drawable.
        resultType = ResultType.SUCCESS

        context.obtainStyledAttributes(attrs, R.styleable.ResultIcon, defStyleAttr, 0).apply {
            // Each assignment reloads the drawable, and the fallbacks repeat the property
            // defaults.
            iconColorSuccess = getColor(R.styleable.ResultIcon_iconColorSuccess, fetchAccentColor())
            iconColorWarning = getColor(R.styleable.ResultIcon_iconColorWarning, context.resources.getColor(R.color.colorWarning, context.theme))
            iconColorError = getColor(R.styleable.ResultIcon_iconColorError, context.resources.getColor(R.color.colorError, context.theme))

            recycle()
        }
    }

    private fun updateIconDrawable() {
        val iconColor = when(resultType) {
            ResultType.SUCCESS -> iconColorSuccess
            ResultType.WARNING -> iconColorWarning
            ResultType.ERROR -> iconColorError
        }

        // setColorFilter with an int uses SRC_ATOP, so every drawn pixel of the icon takes this
        // single color.
        setColorFilter(iconColor)
        // Each call creates a new drawable instance that has not started.
        setImageDrawable(AnimatedVectorDrawableCompat.create(context, resultType.id))
    }

    /**
     * The cast assumes the drawable came from updateIconDrawable, and any other drawable makes it
     * throw.
     */
    fun start() {
        (drawable as AnimatedVectorDrawableCompat).start()
    }

    fun stop() {
        (drawable as AnimatedVectorDrawableCompat).stop()
    }

    fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        val drawable = drawable
        // A drawable that is not Animatable is skipped, so no callback is registered.
        if (drawable is Animatable) {
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, callback)
        }
    }

    fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        val drawable = drawable
        if (drawable is Animatable) {
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, callback)
        }
    }

    /**
     * The style id passed is typedValue.data, which is 0 in a new TypedValue, so colorAccent is
     * read from the context's theme, and a missing attribute yields 0.
     */
    private fun fetchAccentColor(): Int {
        val typedValue = TypedValue()

        val attrs = intArrayOf(R.attr.colorAccent)
        val index = 0
        val a = context.obtainStyledAttributes(typedValue.data, attrs)
        val color = a.getColor(index, 0)

        a.recycle()
        return color
    }
}
