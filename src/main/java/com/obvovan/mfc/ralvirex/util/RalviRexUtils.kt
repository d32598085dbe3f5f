package com.obvovan.mfc.ralvirex.util

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.text.TextUtils

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.ItemSelection

import java.util.Arrays

import org.koin.core.context.GlobalContext

/** The name most callers use for this file's functions. */
object RalviRexUtils {
    fun buildCustomTabIntent(context: Context, url: String): Intent = com.obvovan.mfc.ralvirex.util.buildCustomTabIntent(context, url)
    fun concatBytes(bytes: ByteArray, elements: ByteArray): ByteArray = com.obvovan.mfc.ralvirex.util.concatBytes(bytes, elements)
    fun marketUriFor(packageName: String): Uri = com.obvovan.mfc.ralvirex.util.marketUriFor(packageName)
}

/**
 * 2 bytes plus 3 bytes give a 5-byte array, with elements starting at index 2.
 */
fun concatBytes(bytes: ByteArray, elements: ByteArray): ByteArray {
    val result = Arrays.copyOf(bytes, bytes.size + elements.size)
    System.arraycopy(elements, 0, result, bytes.size, elements.size)
    return result
}

fun marketUriFor(packageName: String): Uri = Uri.parse("market://details?id=$packageName")

val marketUriForApp: Uri
    get() {
        // Country code CN gets a web page instead of the Play Store link.
        return when (GlobalContext.get().get<ItemSelection>().current.countryCode) {
            "CN" -> Uri.parse("https://www.brother.cn/minisite/iprint_scan/")
            else -> Uri.parse("market://details?id=com.obvovan.mfc.brprint")
        }
    }


fun String.hasTripleRepeat(): Boolean {
    // Strings shorter than 3 never enter the loop and return false. "xaaa1" returns true.
    val len = this.length - 2
    var i = 0
    while (i < len) {
        if (this[i] == this[i + 1] && this[i] == this[i + 2]) {
            return true
        }
        i++
    }
    return false
}

fun String.hasSequentialTriple(): Boolean {
    val len = this.length - 2
    var i = 0
    while (i < len) {
        val a = this[i].code
        val b = this[i + 1].code
        val c = this[i + 2].code
        val str = buildString {
            append(a.toChar())
            append(b.toChar())
            append(c.toChar())
        }
        // All three characters must share a class (uppercase, lowercase or digits) and step by
        // exactly +1 or -1. "abc", "CBA" and "321" match; "yzA" and "9:;" do not.
        if (Regex("[A-Z]+").matches(str) || Regex("[a-z]+").matches(str) || Regex("[0-9]+").matches(str)) {
            if (b == a + 1 && c == b + 1) {
                return true
            } else if (b == a - 1 && c == b - 1) {
                return true
            }
        }
        i++
    }
    return false
}

fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    // First must be the same length as second or exactly one longer, otherwise
    // IllegalArgumentException. "ace" and "bd" give "abcde".
    if (difference >= 0 && difference <= 1) {
        val builder = StringBuilder(first.length + second.length)

        for (index in 0 until first.length) {
            builder.append(first.get(index))
            if (second.length > index) {
                builder.append(second.get(index))
            }
        }

        return builder.toString()
    } else {
        throw IllegalArgumentException("Invalid input received")
    }
}

fun buildCustomTabIntent(context: Context, url: String): Intent {
    val intent = Intent("android.intent.action.VIEW")
    // ORing with 0xFF000000 forces the alpha byte to 0xFF, so the toolbar color is always opaque.
    val toolbarColor = context.getColor(R.color.brand_active) or -16777216
    val secondaryColor = context.getColor(R.color.systemstatusbar)
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
        val sessionBundle = Bundle()
        // A session extra with a null binder marks the intent as a Custom Tab without binding to a
        // session.
        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null as IBinder?)
        intent.putExtras(sessionBundle)
    }
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
    val colorBundle = Bundle()
    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
    colorBundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryColor)
    intent.putExtras(colorBundle)
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
    val sdkInt = Build.VERSION.SDK_INT
    var language = LocaleList.getAdjustedDefault().get(0).toLanguageTag()
    if (!TextUtils.isEmpty(language)) {
        val headers: Bundle = if (intent.hasExtra("com.android.browser.headers")) {
            intent.getBundleExtra("com.android.browser.headers")!!
        } else {
            Bundle()
        }

        // An Accept-Language header already in the intent is left as is.
        if (!headers.containsKey("Accept-Language")) {
            headers.putString("Accept-Language", language)
            intent.putExtra("com.android.browser.headers", headers)
        }
    }

    var options: ActivityOptions? = null
    if (sdkInt >= 34) {
        options = ActivityOptions.makeBasic()
        options.setShareIdentityEnabled(false)
    }

    if (options != null) {
        options.toBundle()
    }

    intent.setData(Uri.parse(url))
    return intent
}
