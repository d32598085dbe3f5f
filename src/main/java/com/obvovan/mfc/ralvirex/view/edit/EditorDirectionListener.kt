/*
 * Stores the new degree and direction on the editor and refreshes rotation and info, without
 * recalculating crop bounds.
 */
package com.obvovan.mfc.ralvirex.view.edit

import com.obvovan.mfc.ralvirex.model.edit.ImageDirection

class EditorDirectionListener(val editor: ImageEditor) : (Any?, Any?) -> Unit {

    override fun invoke(degree: Any?, direction: Any?) {
        degree as Int
        direction as ImageDirection
        editor.rotate = degree
        editor.direction = direction
        editor.updateRotation()
        editor.updateInfo(null)
    }
}
