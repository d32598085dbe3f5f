/*
 * Routes observed values to the editor by index. Index 0 sets the photo image file, which may be
 * null, and any other index sets borderless support, which must be a non-null Boolean.
 */
package com.obvovan.mfc.ralvirex.view.edit

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import java.io.File

// index 0: photo image changes, else: borderless support changes
class EditorValueObserver(private val activity : EditActivity, private val index : Int) : Observer<Any?>{

    override fun onChanged(value : Any?) {
        when(index){
            0 -> {
                activity.binding.editor.photoImage = value as File?
            }
            else ->{
                val editor = activity.binding.editor
                editor.hasBorderless = value as Boolean
            }
        }
    }
}
