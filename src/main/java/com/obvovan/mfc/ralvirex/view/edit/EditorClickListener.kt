/*
 * Handles editor clicks and loading callbacks by switching on a fixed index and casting the target
 * and the argument to the types that index expects. A mismatched index and target fail with a
 * ClassCastException. The reset path sets the editor's resetting flag before its coroutine runs,
 * and the loading path reads that flag so it can end loading even during initialization or in
 * COLOR mode.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.view.KeyEvent
import android.widget.ImageButton
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

// index 0: reset button of EditActivity, 1: direction button of EditorRotationSlider, else: ImageEditor loading callback
class EditorClickListener(private val target : KeyEvent.Callback, private val index : Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when(index) {
            0 -> {
                val view = p as MaterialButton
                val binding = target as EditActivity
                val editor = binding.binding.editor
                // Resets are ignored once the edit is submitted or while the editor is still
                // loading.
                if (binding.submitted || editor.loading) {
                    return
                }
                editor.resetting = true
                binding.launch {
                    binding.onResetClicked()
                }
            }
            1 -> {
                val view = p as ImageButton
                val slider = target as EditorRotationSlider
                val loading = slider.loading
                val direction = slider.direction
                if (loading) {
                    return
                }
                // Each click turns a quarter step clockwise, so four clicks return to UP, and the
                // setter notifies directionChanged.
                slider.direction = when (direction) {
                    ImageDirection.UP -> ImageDirection.RIGHT
                    ImageDirection.RIGHT -> ImageDirection.DOWN
                    ImageDirection.DOWN -> ImageDirection.LEFT
                    ImageDirection.LEFT -> ImageDirection.UP
                }
                slider.updateDegreeText()
            }
            else -> {
                val loading = p as Boolean
                val editor = target as ImageEditor
                // Loading ends only when it is active and either initialization has finished
                // outside COLOR mode or a reset is in progress.
                if (editor.loading
                    && ((!editor.initialiging && editor.editMode != ImageEditorMode.COLOR) || editor.resetting)) {
                    editor.loading = false
                    editor.setLoadingState(false)
                    // Listeners receive false here, because loading was cleared just above.
                    editor.loadingChanged?.invoke(editor.loading)
                    if (editor.resetting) {
                        editor.resetting = false
                    }
                    editor.updateInfo(null)
                }
            }
        }
    }
}
