/*
 * Guards a view's click listener against rapid repeat clicks by briefly disabling the view.
 */
package com.obvovan.mfc.ralvirex.extension

import android.view.View

/**
 * OnClickListenerのイベントを受け取った際に一度だけ連続でクリックさせないようにする
 */
fun <T : View> T.setSafeClickListener(listener: (T) -> Unit) {
    setOnClickListener {
        if (it == null) return@setOnClickListener
        // The view is re-enabled after 100 ms, even if the listener disabled it itself.
        it.isEnabled = false
        postDelayed({ it.isEnabled = true }, CLICKABLE_DELAY_TIME)
        @Suppress("UNCHECKED_CAST")
        listener(it as T)
    }
}

/**
 * 連続クリックを抑止する間隔 (ミリ秒)
 */
private const val CLICKABLE_DELAY_TIME = 100L
