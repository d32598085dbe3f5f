/*
 * Combines a rotation ruler, a degree label and a direction button in one layout. Dragging the
 * ruler writes degree, which clamps the value, updates the highlight and label, calls valueChanged
 * and gives haptic feedback. The button cycles direction through EditorClickListener, which
 * triggers directionChanged. Both callbacks receive the current degree and direction.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.setOnViewClick
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import kotlin.math.max
import kotlin.math.min

class EditorRotationSlider(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    private val degreeText : TextView
    private val currentScale : EditorRotationCurrentScale
    val ruler : EditorRotationScale
    /**
     * Called on every degree assignment, even when the clamped value is unchanged.
     */
    var valueChanged : ((Int, ImageDirection) -> Unit)? = null
    var directionChanged : ((Int, ImageDirection) -> Unit)? = null

    var loading : Boolean = false
    set(value) {
        field = value

        // Forwarded to the ruler so it shares the loading state, and the direction button checks
        // it before turning.
        ruler.loading = value
        invalidate()
    }

    var degree = 0
    set(value) {
        val last = field
        // Kept within -44..45, so 50 becomes 45 and -60 becomes -44.
        field = max(-44, min(45, value))
        // Only positive values get a prefix, because negatives carry their own minus: 12 shows
        // "+12°", -5 shows "-5°" and 0 shows "0°".
        sign = if(field > 0) "+" else ""
        // Set before updateDegreeText, which chooses the label colour from it.
        if(field == ruler.default){
            currentScale.current = true
        }
        else{
            currentScale.current = false
        }
        updateDegreeText()
        valueChanged?.invoke(field, direction)
        try {
            // Haptics fire only on a real change, so repeated equal values stay silent.
            if (last != field) {
                // Distinct feedback at zero and at every ten degrees
                performHapticFeedback(if (field == 0) 16 else if (field % 10 == 0) 10 else 4)
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    var direction = ImageDirection.UP
    set(value) {
        field = value
        updateDegreeText()
        directionChanged?.invoke(degree, direction)
    }

    var sign = ""

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view, so the child lookups below find their views.
        inflater.inflate(R.layout.layout_editor_rotation_slider, this, true)
        degreeText = findViewById(R.id.degree)
        currentScale = findViewById(R.id.currentDegree)
        ruler = findViewById(R.id.rotationScale)
        ruler.valueChanged = { degree ->
            this.degree = degree
        }
        val directionButton = findViewById<ImageButton>(R.id.directionButton)
        val listener = EditorClickListener(this, 1)
        directionButton.setOnViewClick(listener)
        updateDegreeText()
    }

    @SuppressLint("SetTextI18n")
    fun updateDegreeText(){
        // The text is the same in both branches: it is white at the ruler's default and the
        // primary colour elsewhere.
        if(currentScale.current) {
            degreeText.text = "$sign$degree" + "°"
            degreeText.setTextColor(context.getColor(R.color.white))
        }
        else{
            degreeText.text = "$sign$degree" + "°"
            degreeText.setTextColor(context.getColor(R.color.colorPrimary))
        }
    }
}
