/*
 * Holds a ResultIcon and a large ProgressBar in one FrameLayout and switches their visibility:
 * start() shows the spinner, stop() hides both, and stopWithResult() swaps the spinner for an
 * animated result icon. The ProgressBar is added last, so it draws above the icon. INVISIBLE
 * rather than GONE keeps the layout's size the same across states.
 */
package com.obvovan.mint

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

class ProgressResultIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val resultIcon: ResultIcon
    private val progressBar: ProgressBar

    init {
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        resultIcon = ResultIcon(context, null, defStyleAttr)

        addView(resultIcon)
        addView(progressBar)

        context.obtainStyledAttributes(attrs, R.styleable.ProgressResultIcon, defStyleAttr, 0).apply {
            // Using the icon's current color as the default keeps ResultIcon's own fallback when
            // the attribute is absent.
            resultIcon.iconColorSuccess = getColor(R.styleable.ProgressResultIcon_resultIconColorSuccess, resultIcon.iconColorSuccess)
            resultIcon.iconColorWarning = getColor(R.styleable.ProgressResultIcon_resultIconColorWarning, resultIcon.iconColorWarning)
            resultIcon.iconColorError = getColor(R.styleable.ProgressResultIcon_resultIconColorError, resultIcon.iconColorError)

            recycle()
        }

        // Both children start hidden until start() or stopWithResult() is called.
        stop()
    }

    override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)

        (child?.layoutParams as? LayoutParams)?.apply {
            gravity = Gravity.CENTER
            child?.layoutParams = this
        }
    }

    fun start() {
        progressBar.visibility = VISIBLE
        resultIcon.visibility = INVISIBLE
    }

    fun stop() {
        progressBar.visibility = INVISIBLE
        resultIcon.visibility = INVISIBLE
    }

    fun stopWithResult(resultType: ResultIcon.ResultType) {
        progressBar.visibility = INVISIBLE
        resultIcon.visibility = VISIBLE

        // Setting the type first replaces the drawable, so start() below plays the new animation
        // rather than the old one.
        resultIcon.resultType = resultType

        resultIcon.start()
    }
}
