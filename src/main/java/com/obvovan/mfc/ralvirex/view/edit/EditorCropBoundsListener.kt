/*
 * Responds to a rotation or direction change by storing both on the editor and, unless the editor
 * is loading, recomputing the crop handle. It passes the handle bounds, 90.0 and the image centre
 * to ImageEditor.rotateRect. When paper is present, it clips the result to the paper's movable
 * area, widens it to at least one pixel and turns it into the crop rectangle. Overlay, rotation
 * and info are refreshed last on both paths.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.graphics.Point
import android.graphics.Rect
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import kotlin.math.max
import kotlin.math.min

class EditorCropBoundsListener(val editor: ImageEditor) : (Any?, Any?) -> Unit {

    override fun invoke(degree: Any?, direction: Any?) {
        degree as Int
        direction as ImageDirection
        editor.rotate = degree
        editor.direction = direction
        // While loading, the bounds are left alone and only the display is refreshed.
        if (editor.loading) {
            editor.updateOverlay()
            editor.updateRotation()
            editor.updateInfo(null)
            return
        }
        editor.updateMoveBounds()

        // These are copies, so the clipping below does not change the handle or image rectangles
        // in place.
        val editorBounds = Rect(editor.editorHandle.bounds)
        val cropView = editor.cropImageView
        val imageRect = Rect(cropView.imageBounds)
        var proposedSelectionRect = ImageEditor.rotateRect(
            editorBounds, 90.0,
            Point(imageRect.centerX(), imageRect.centerY())
        )
        // An empty proposal is skipped, and the previous handle and crop stay.
        if (proposedSelectionRect.width() != 0 && proposedSelectionRect.height() != 0) {
            if(editor.hasPaper){
                val paperBounds = Rect(editor.paperView.moveBounds)
                if (!paperBounds.contains(proposedSelectionRect)) {
                    // Intersects the proposal with the paper area: paper (0,0,100,100) and
                    // proposal (80,10,150,60) give (80,10,100,60).
                    proposedSelectionRect = Rect(
                        max(paperBounds.left, proposedSelectionRect.left),
                        max(paperBounds.top, proposedSelectionRect.top),
                        min(paperBounds.right, proposedSelectionRect.right),
                        min(paperBounds.bottom, proposedSelectionRect.bottom)
                    )
                    // A zero width grows by one. The right edge moves out when the rectangle
                    // touches the paper's left edge; otherwise left becomes right - 1, so 100..100
                    // becomes 99..100.
                    while (proposedSelectionRect.width() == 0) {
                        val right = proposedSelectionRect.right
                        val left = proposedSelectionRect.left
                        if (left == paperBounds.left) {
                            proposedSelectionRect.right = right + 1
                        } else {
                            proposedSelectionRect.left = right - 1
                        }
                    }
                    // Height follows the same rule, using the paper's top edge.
                    while (proposedSelectionRect.height() == 0) {
                        val bottom = proposedSelectionRect.bottom
                        val top = proposedSelectionRect.top
                        if (top == paperBounds.top) {
                            proposedSelectionRect.bottom = bottom + 1
                        } else {
                            proposedSelectionRect.top = bottom - 1
                        }
                    }
                }
            }
            editor.editorHandle.bounds = proposedSelectionRect
            editor.crop = editor.toClampedImageRect(editor.editorHandle.bounds)
        }
        editor.updateOverlay()
        editor.updateRotation()
        editor.updateInfo(null)
    }
}
