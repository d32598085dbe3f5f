/*
 * Moves an element; `to` indexes the list after removal, so [a,b,c] with move(0,2) gives [b,c,a].
 */
package com.obvovan.mfc.ralvirex.extension

fun <E> MutableList<E>.move(from: Int, to: Int) {
    val o = get(from)
    removeAt(from)
    add(to, o)
}
