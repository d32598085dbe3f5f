package com.obvovan.mfc.ralvirex.util

import java.util.Locale

/**
 * Upper-cases a country or model code with Locale.US, so the result does not depend on the
 * device language (for example the Turkish dotted and dotless i).
 */
fun toUpperUs(source: String): String = source.uppercase(Locale.US)

@JvmName("toUpperUsOf")
fun String.toUpperUs(): String = toUpperUs(this)
