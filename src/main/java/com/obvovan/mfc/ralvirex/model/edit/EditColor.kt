/*
 * Two edit colors with integer codes: COLOR 1, MONO 2.
 */
package com.obvovan.mfc.ralvirex.model.edit

enum class EditColor(val v: Int) {
    COLOR(1), MONO(2)
}
