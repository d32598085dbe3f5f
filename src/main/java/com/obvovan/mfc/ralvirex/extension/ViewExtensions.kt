/*
 * Attaches a click callback that receives the clicked view typed as T.
 */
package com.obvovan.mfc.ralvirex.extension

import android.view.View

fun <T : View> T.setOnViewClick(onClick: (T) -> Unit) {
    setOnClickListener(ViewClickHandler(this, onClick, 0))
}
