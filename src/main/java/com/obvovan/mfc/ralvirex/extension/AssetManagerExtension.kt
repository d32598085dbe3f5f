/*
 * Reads a whole asset as text, closing the reader and the asset stream afterward.
 */
package com.obvovan.mfc.ralvirex.extension

import android.content.res.AssetManager

import java.io.InputStreamReader

fun AssetManager.readText(name: String) =
        InputStreamReader(open(name)).use {
            it.readText()
        }
