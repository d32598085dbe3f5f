/*
 * Rewrites an editable's text after each edit so that the full-width ideographic space and the
 * full-width ASCII forms U+FF01 to U+FF5E become their half-width counterparts. Only
 * afterTextChanged does any work.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.text.Editable
import android.text.TextWatcher
import kotlin.text.Regex

class FullWidthToHalfWidthWatcher: TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        s?.apply {
            // The text is replaced only when a match exists. The replace fires this watcher again,
            // but the converted text no longer matches, so the cycle stops. Example: 'Ａ' is
            // U+FF21, and subtracting 0xFEE0 gives U+0041, 'A'.
            if (Regex("[　\uFF01-\uFF5E]").containsMatchIn(toString())) {
                val oldLength = length
                val x = fun(it: String): String {
                    if (it.isEmpty()) {
                        return it
                    }
                    return String(it.toCharArray().map {
                        when (it) {
                            '　' -> ' ' //半角スペース
                            in '\uFF01'..'\uFF5E' -> (it.code - 0xFEE0).toChar() //半角変換
                            else -> it
                        }
                    }.toCharArray())
                }(this.toString())
                this.replace(0, oldLength, x)
            }
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
