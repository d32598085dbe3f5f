/*
 * Fills supply-level views from a device's capability and a status snapshot, builds a browser
 * intent for a custom tab, formats messages leniently and checks strings for runs of three
 * repeated or sequential characters. The supply functions take the supply list from the device's
 * status function and read levels from maps in the status keyed by SuppliesColor. Simple
 * cartridges get a main level plus a sub-tank level, and other types get one ink or toner level.
 * updateSingleSupplyLevel hands the icon, bar and warning mark to showSupplyLevel and adds a
 * page-count text. RalviRexUtils only forwards to the top-level functions of the same names.
 */
package com.obvovan.mfc.ralvirex.util

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.text.TextUtils
import android.view.View

import com.galbeza.bloomsdk.device.DescendingComparator
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesType
import com.google.android.play.core.review.ReviewManagerFactory

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
import com.obvovan.mfc.ralvirex.view.device.SupplyLevelBarView

import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger

import org.koin.core.context.GlobalContext

/** The name most callers use for this file's functions. */
object RalviRexUtils {
    /**
     * Each member calls the top-level function with its arguments unchanged; lenientFormat spreads
     * its varargs again with *.
     */
    fun buildCustomTabIntent(context: Context, url: String): Intent = com.obvovan.mfc.ralvirex.util.buildCustomTabIntent(context, url)
    fun concatBytes(bytes: ByteArray, elements: ByteArray): ByteArray = com.obvovan.mfc.ralvirex.util.concatBytes(bytes, elements)
    fun marketUriFor(packageName: String): Uri = com.obvovan.mfc.ralvirex.util.marketUriFor(packageName)
    fun lenientFormat(template: String, vararg args: Any?): String = com.obvovan.mfc.ralvirex.util.lenientFormat(template, *args)
    fun updateMiniSuppliesLevels(view: MiniSuppliesLevelView, status: DeviceStatusSnapshot?, device: Device?) = com.obvovan.mfc.ralvirex.util.updateMiniSuppliesLevels(view, status, device)
}

/**
 * Returns a new array, so neither input changes: for sizes 3 and 2 the result has 5 bytes, and
 * elements sit at indexes 3 and 4.
 */
fun concatBytes(bytes: ByteArray, elements: ByteArray): ByteArray {
    val result = Arrays.copyOf(bytes, bytes.size + elements.size)
    System.arraycopy(elements, 0, result, bytes.size, elements.size)
    return result
}

/**
 * copyOf pads first with nulls up to the summed length, and arraycopy then overwrites those nulls
 * with second. The cast only restores the Array<T> type, and the runtime element type stays that
 * of first.
 */
@Suppress("UNCHECKED_CAST")
fun <T> concatArrays(first: Array<T>, second: Array<T>): Array<T> = (first.copyOf(first.size + second.size) as Array<T>).apply {
    System.arraycopy(second, 0, this, first.size, second.size)
}

/**
 * Four sorted supplies fill progressView1 to 4 and hide progressViewBase. A single supply uses
 * the framed progressViewBase.
 * Tank devices and null or empty supplies are hidden. Any other count is INVISIBLE, keeping its
 * layout space.
 */
fun updateMiniSuppliesLevels(view: MiniSuppliesLevelView, status: DeviceStatusSnapshot?, device: Device?) {
    val status_function = device?.getStatusFunction()
    val capability = status_function?.capability
    val type = capability?.suppliesType
    val supplies = capability?.supplies
    // Sorting with DescendingComparator(6) fixes the bar order, and only the colours are kept;
    // colors is null when the device, its status function or its capability is missing.
    val colors = supplies?.let { it.sortedWith(DescendingComparator(6)).map { supply -> supply.color }.toTypedArray() }
    val isTank = type == SuppliesType.TANK
    // when takes the first matching case, so a tank device is hidden even with one or four
    // supplies.
    view.visibility = when {
        isTank -> View.GONE
        colors != null && colors.size == 4 -> {
            // Bars are filled in sorted order: colors[0] goes to progressView1, colors[3] to
            // progressView4.
            val indexes = listOf(R.id.progressView1, R.id.progressView2, R.id.progressView3, R.id.progressView4)
            for (i in 0 until 4) {
                // Only black, yellow, cyan and magenta have a level colour; any other colour maps
                // to 0.
                val color = when (colors[i]) {
                    SuppliesColor.BLACK -> R.color.level_black
                    SuppliesColor.YELLOW -> R.color.level_yellow
                    SuppliesColor.CYAN -> R.color.level_cyan
                    SuppliesColor.MAGENTA -> R.color.level_magenta
                    else -> 0
                }
                val bar = view.findViewById<MiniSupplyLevelBarView>(indexes[i])
                // In the four-bar layout no bar has a frame; only the single base bar gets one.
                bar.hasFrame = false
                bar.visibility = View.VISIBLE
                bar.color = view.context.getColor(color)
                // Simple cartridges show the cartridge life as main and the sub-tank life as sub;
                // other types show only the ink or toner life. A missing status, map or entry
                // gives level 0.
                if (type == SuppliesType.SIMPLE_CARTRIDGE) {
                    bar.hasSub = true
                    bar.mainLevel = status?.suppliesStatus?.simpleCartridgeLives?.get(colors[i])?.value ?: 0
                    bar.subLevel = status?.suppliesStatus?.subTankLives?.get(colors[i])?.value ?: 0
                } else {
                    bar.hasSub = false
                    bar.mainLevel = status?.suppliesStatus?.inkOrTonerLives?.get(colors[i])?.value ?: 0
                    bar.subLevel = 0
                }
                bar.invalidate()
            }
            // INVISIBLE rather than GONE, so the base bar keeps its layout space.
            view.findViewById<MiniSupplyLevelBarView>(R.id.progressViewBase).visibility = View.INVISIBLE
            View.VISIBLE
        }
        // For one supply the four small bars are made INVISIBLE, and the framed base bar takes
        // that colour with the same level rules as the four-bar case.
        colors != null && colors.size == 1 -> {
            val color = when (colors[0]) {
                SuppliesColor.BLACK -> R.color.level_black
                SuppliesColor.YELLOW -> R.color.level_yellow
                SuppliesColor.CYAN -> R.color.level_cyan
                SuppliesColor.MAGENTA -> R.color.level_magenta
                else -> 0
            }
            val indexes = listOf(R.id.progressView1, R.id.progressView2, R.id.progressView3, R.id.progressView4)
            for (i in 0 until 4) {
                view.findViewById<MiniSupplyLevelBarView>(indexes[i]).visibility = View.INVISIBLE
            }
            val barS = view.findViewById<MiniSupplyLevelBarView>(R.id.progressViewBase)
            barS.visibility = View.VISIBLE
            barS.hasFrame = true
            barS.color = view.context.getColor(color)
            if (type == SuppliesType.SIMPLE_CARTRIDGE) {
                barS.hasSub = true
                barS.mainLevel = status?.suppliesStatus?.simpleCartridgeLives?.get(colors[0])?.value ?: 0
                barS.subLevel = status?.suppliesStatus?.subTankLives?.get(colors[0])?.value ?: 0
            } else {
                barS.hasSub = false
                barS.mainLevel = status?.suppliesStatus?.inkOrTonerLives?.get(colors[0])?.value ?: 0
                barS.subLevel = 0
            }
            barS.invalidate()
            View.VISIBLE
        }
        // Reached only for null or empty colors; a count such as 2 or 3 falls to the else branch,
        // and none of the bars are touched there.
        colors.isNullOrEmpty() -> View.GONE
        else -> View.INVISIBLE
    }
}

/**
 * The package name is appended to the details query as is.
 */
fun marketUriFor(packageName: String): Uri = Uri.parse("market://details?id=$packageName")

/**
 * Evaluated on every access: it reads the current ItemSelection from the Koin global context,
 * returns a web page for country code CN and a store link to a fixed package for every other code,
 * and throws if Koin has not been started.
 */
val marketUriForApp: Uri
    get() {
        return when (GlobalContext.get().get<ItemSelection>().current.countryCode) {
            "CN" -> Uri.parse("https://www.brother.cn/minisite/iprint_scan/")
            else -> Uri.parse("market://details?id=com.obvovan.mfc.brprint")
        }
    }


/**
 * len is length minus 2, so i + 2 stays inside the string; for "abbb1" it returns true at i = 1,
 * and strings shorter than 3 return false.
 */
fun String.hasTripleRepeat(): Boolean {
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

/**
 * True for three characters whose codes rise or fall by one each, such as "x123" or "cba". The
 * triple must be all upper-case letters, all lower-case letters or all digits, so "9:;" does not
 * count.
 */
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
        // The three regexes cover only ASCII A-Z, a-z and 0-9; a triple across a case change, such
        // as "XYz", fails all of them.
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

/**
 * Alternates characters starting with first: ("ace", "bd") gives "abcde". first must be as long as
 * second or one longer, otherwise IllegalArgumentException is thrown; two empty strings give "".
 */
fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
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

/**
 * Builds a plain VIEW intent carrying the Custom Tabs extras: a session key, instant apps enabled,
 * toolbar colours from resources, share state 0 and an Accept-Language header, with url as its
 * data.
 */
fun buildCustomTabIntent(context: Context, url: String): Intent {
    val intent = Intent("android.intent.action.VIEW")
    val toolbarColor = context.getColor(R.color.brand_active) or -16777216
    val secondaryColor = context.getColor(R.color.systemstatusbar)
    // The intent is new, so this branch always runs; the session key is put even with a null
    // binder, because Custom Tabs checks that the key is present.
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
        val sessionBundle = Bundle()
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
    // The tag of the first adjusted default locale, such as en-US, becomes Accept-Language; on
    // this new intent the headers bundle is always created here.
    var language = LocaleList.getAdjustedDefault().get(0).toLanguageTag()
    if (!TextUtils.isEmpty(language)) {
        val headers: Bundle = if (intent.hasExtra("com.android.browser.headers")) {
            intent.getBundleExtra("com.android.browser.headers")!!
        } else {
            Bundle()
        }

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

    // Uri.parse does not validate, so a malformed url still gives a Uri.
    intent.setData(Uri.parse(url))
    return intent
}

/**
 * Replaces each %s in order with the next argument and lists leftover arguments in brackets;
 * placeholders with no argument stay literal. ("%s of %s", 1) gives "1 of %s", and ("n=%s", 1, 2)
 * gives "n=1 [2]".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // The arguments are replaced by their string forms in place.
    @Suppress("UNCHECKED_CAST")
    val formatted = args as Array<Any?>
    for (index in formatted.indices) {
        val arg: Any? = formatted[index]
        val text: String
        text = if (null == arg) {
            "null"
        } else {
            // A throwing toString does not stop formatting: the argument shows as <class@hash
            // threw ExceptionClass>, and a warning is logged.
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        formatted[index] = text
    }

    // Capacity allows 16 characters per argument; the builder grows past that if needed.
    var builder = StringBuilder(template.length + formatted.size * 16)
    var templateStart = 0

    var argIndex = 0
    while (argIndex < formatted.size) {
        // The search starts after the last placeholder used, so %s inside an argument's text is
        // never replaced.
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }

        builder.append(template, templateStart, placeholderStart)
        builder.append(formatted[argIndex])
        templateStart = placeholderStart + "%s".length
        ++argIndex
    }

    builder.append(template, templateStart, template.length)
    // Arguments left when the template has no more %s are appended as " [a, b]".
    if (argIndex < formatted.size) {
        builder.append(" [")
        builder.append(formatted[argIndex++])

        while (argIndex < formatted.size) {
            builder.append(", ")
            builder.append(formatted[argIndex++])
        }

        builder.append(']')
    }

    return builder.toString()
}

/**
 * A review flow is requested, and ReviewLaunchTask, given the manager and this activity, is
 * registered for when the request completes. Only exceptions thrown while setting this up are
 * caught. The finally block calls FeedbackProposer.proposed() whether or not that happened.
 */
fun Activity.requestAppReview() {
    try {
        val manager = ReviewManagerFactory.create(this)
        val task = manager.requestReviewFlow()
        task.addOnCompleteListener(ReviewLaunchTask(manager, this))
    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        GlobalContext.get().get<FeedbackProposer>().proposed()
    }
}

/**
 * Shows one supply: the icon of [color], its level bar (main and sub-tank levels for simple
 * cartridges) and the warning/error mark from its remaining life. Returns false, touching nothing,
 * for a colour with no icon; the caller hides the row then.
 */
fun showSupplyLevel(icon_level: AppCompatImageView, bar_level: SupplyLevelBarView, warning: AppCompatImageView,
                    color: SuppliesColor, status: SuppliesStatus?, type: SuppliesType?): Boolean {
    val (icon, levelColor) = when (color) {
        SuppliesColor.BLACK -> Pair(R.drawable.ic_supplies_black, R.color.level_black)
        SuppliesColor.YELLOW -> Pair(R.drawable.ic_supplies_yellow, R.color.level_yellow)
        SuppliesColor.CYAN -> Pair(R.drawable.ic_supplies_cyan, R.color.level_cyan)
        SuppliesColor.MAGENTA -> Pair(R.drawable.ic_supplies_magenta, R.color.level_magenta)
        // Colors without an icon hide the view.
        else -> Pair(0, 0)
    }
    if (icon == 0) return false
    icon_level.setImageResource(icon)

    if (status == null) {
        // With no status the bar keeps its space but is hidden; it is still invalidated below.
        bar_level.visibility = View.INVISIBLE
    } else {
        bar_level.visibility = View.VISIBLE
        bar_level.color = bar_level.context.getColor(levelColor)
        if (type == SuppliesType.SIMPLE_CARTRIDGE) {
            bar_level.hasSub = true
            bar_level.mainLevel = status.simpleCartridgeLives?.get(color)?.value ?: 0
            bar_level.subLevel = status.subTankLives?.get(color)?.value ?: 0
        } else {
            bar_level.hasSub = false
            bar_level.mainLevel = status.inkOrTonerLives?.get(color)?.value ?: 0
            bar_level.subLevel = 0
        }
    }
    bar_level.invalidate()

    // Only LOW and EMPTY_WARNING show the warning icon, and EMPTY, NO_CARTRIDGE, ENDED and
    // REMAINING_LIFE_ERROR show the error icon. Every other state hides it.
    warning.visibility = when (status?.suppliesRemainingLives?.get(color)?.value) {
        // null covers a null status, a missing map and a colour absent from it.
        SuppliesStatus.RemainingLife.FULL, null -> View.GONE
        SuppliesStatus.RemainingLife.UNKNOWN -> View.GONE
        SuppliesStatus.RemainingLife.LOW, SuppliesStatus.RemainingLife.EMPTY_WARNING -> {
            warning.setImageResource(R.drawable.ic_supplies_warn)
            View.VISIBLE
        }
        SuppliesStatus.RemainingLife.EMPTY, SuppliesStatus.RemainingLife.NO_CARTRIDGE,
        SuppliesStatus.RemainingLife.ENDED, SuppliesStatus.RemainingLife.REMAINING_LIFE_ERROR -> {
            warning.setImageResource(R.drawable.ic_supplies_error)
            View.VISIBLE
        }
    }
    return true
}

/**
 * Shows the supply at view.index of info.colors, or hides the view. When info.enabled is true it
 * also writes a page count, taken from the ISO maps for CartridgeCountMode.ISO and from the
 * coverage maps for any other mode.
 */
fun updateSingleSupplyLevel(view: SingleSupplyLevelView, info: SuppliesInfo?) {
    // getOrNull turns an out-of-range index into null instead of throwing.
    val color = info?.colors?.getOrNull(view.index)
    val toner_level = view.findViewById<TextView>(R.id.toner_lv)

    // showSupplyLevel runs last in the condition, only for a non-null colour and info; it has
    // already set the icon, bar and mark before the view's visibility is chosen.
    if (color == null || info == null || !showSupplyLevel(view.findViewById(R.id.ic_lv),
            view.findViewById(R.id.bar_lv), view.findViewById(R.id.c_error), color, info.status, info.type)) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        val status = info.status

        // enabled is nullable, so null hides the count just like false.
        if (info.enabled == true) {
            toner_level.visibility = View.VISIBLE
            when (info.countMode) {
                CartridgeCountMode.ISO -> {
                    val counted = status?.isoLifePageCounts?.get(color)
                    val value: String? = if (status != null && counted != null) {
                        val max = status.isoCartridgeMaxPageCounts?.get(color)?.value ?: 0
                        // A count above the cartridge maximum shows as "max+": count 2600 with max
                        // 2500 shows "2500+". A missing max counts as 0, so any positive count
                        // shows "0+". When canDisplay is false the text is four dashes, and a
                        // missing status or entry sets the text to null, which leaves it empty.
                        if (counted.canDisplay) {
                            if (counted.value > max) "$max+" else counted.value.toString()
                        } else {
                            "----"
                        }
                    } else {
                        null
                    }
                    toner_level.text = value
                }
                else -> {
                    // Same rules as the ISO branch, applied to the coverage maps.
                    val counted = status?.coverageLifePageCounts?.get(color)
                    val value: String? = if (status != null && counted != null) {
                        val max = status.coverageCartridgeMaxPageCounts?.get(color)?.value ?: 0
                        if (counted.canDisplay) {
                            if (counted.value > max) "$max+" else counted.value.toString()
                        } else {
                            "----"
                        }
                    } else {
                        null
                    }
                    toner_level.text = value
                }
            }
        } else {
            toner_level.visibility = View.GONE
        }
        view.invalidate()
    }
}
