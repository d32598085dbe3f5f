// Functions of the merged RalviRexUtils file that do not compile yet, moved out unchanged so that
// the rest comes in: library roles nothing calls
// (array, hash, RLE and header-quoting helpers). They stay pending.
package com.obvovan.mfc.ralvirex.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceComparator
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView
import com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
import com.obvovan.mfc.ralvirex.view.device.SupplyLevelBarView
import com.google.common.collect.Ordering
import com.microsoft.azure.sdk.iot.provisioning.device.internal.exceptions.ProvisioningDeviceHubException

import app.rules.MultiTypeHolder
import print.transport.TransportFrame
import header.NameValuePair
import hub.HubResponse
import browser.AcceptLanguageProvider
import browser.CustomTabOptions
import browser.CustomTabShareState
import format.Describer

import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Comparator
import java.util.SortedSet
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.collections.asList as asBackedList

import org.koin.core.context.GlobalContext

/**
 * Makes the set last as long as its longest member. maxDuration is the largest startDelay plus
 * duration, so 100+300 and 0+350 give 400. A ValueAnimator from 0 to 0 with that duration is
 * inserted first into the caller's list, which changes that list, and then all members play
 * together.
 */
fun playAllTogether(animatorSet: AnimatorSet, list: ArrayList<Animator>) {
    var maxDuration: Long = 0
    for (animation in list) {
        maxDuration = Math.max(maxDuration, animation.startDelay + animation.duration)
    }
    val durAnimation = ValueAnimator.ofInt(0, 0)
    durAnimation.duration = maxDuration
    list.add(0, durAnimation)

    animatorSet.playTogether(list)
}

/**
 * Returns a new array one longer with t in the last slot; copyOf pads with null, hence the
 * Array<T?> type. The receiver is not changed.
 */
fun <T> Array<T>.append(t: T): Array<T?> {
    val modified = this.copyOf(this.size + 1)
    modified[this.size] = t
    return modified
}

/**
 * Multiplies, rotates left by 15 bits and multiplies again to mix the input bits. The products are
 * computed as Long, and toInt keeps the low 32 bits, as Int overflow would.
 */
fun smearInt(hashCode: Int): Int {
    return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
}

/**
 * A null receiver hashes to 0 through Any?.hashCode(), and smearInt(0) is 0.
 */
fun Any?.smearHashOf(): Int {
    return smearInt(this.hashCode())
}

/**
 * Sorts in place; arrays of size 0 or 1 are left alone and comp is never called.
 */
fun <T> Array<T>.sort(comp: Comparator<T>) {
    if (this.size > 1) {
        Arrays.sort(this, comp)
    }
}

/**
 * Throws IllegalArgumentException with msg on every call.
 */
fun illegalArgument(msg: String) {
    throw IllegalArgumentException(msg)
}

/**
 * Converts every uppercase ASCII letter of the string to lowercase; other characters stay as they are.
 */
fun String.toLowerAscii(): String {
    val capLength: Int = this.length
    // Nothing is copied until the first A-Z is found. Then one char array is made, and every
    // upper-case letter from that index on is lowered, so "aBc" copies at i = 1 and returns "abc".
    for (i in 0 until capLength) {
        val c: kotlin.Char = this[i]
        if (c >= 'A' && c <= 'Z') {
            // At least one character needs to be lowercased.
            val lowerAscii: kotlin.CharArray = this.toCharArray()
            for (j in i until capLength) {
                val d = lowerAscii[j]
                if (d >= 'A' && d <= 'Z') {
                    // ASCII upper- and lower-case letters differ only in bit 0x20, so xor turns
                    // 'A' (65) into 'a' (97).
                    lowerAscii[j] = (d.code xor 0x20).toChar()
                }
            }
            return String(lowerAscii)
        }
    }
    // No uppercase ASCII characters.
    return this
}

/**
 * The message is the status code, " : " and the body decoded as UTF-8. Any code above 300 throws
 * ProvisioningDeviceHubException with that message; 300 and below return normally.
 */
fun checkHubResponse(hubResponse: HubResponse) {
    var commonRecord = hubResponse.statusCode.toString() + " : " + String(hubResponse.body, StandardCharsets.UTF_8)
    if (hubResponse.statusCode > 300) {
        throw ProvisioningDeviceHubException(commonRecord)
    }
}

// The returned list writes through to the array.
fun <T> Array<T>.asList(): List<T> = this.asBackedList()

/**
 * Each copyInto copies endIndex - startIndex elements from startIndex into destination at
 * destinationOffset. Bounds errors come from System.arraycopy, which also handles overlapping
 * ranges in the same array.
 */
fun IntArray.copyInto(destination: IntArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = this.size) =
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)

fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = this.size) =
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)

fun <T:Any> Array<T?>.copyInto(destination: Array<T?>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = this.size) =
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)

/**
 * The check is needed because Arrays.copyOfRange would pad with zeros past the end instead of
 * failing; toIndex 12 on size 10 throws "toIndex (12) is greater than size (10).".
 */
fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray {
    checkToIndex(toIndex, this.size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}

/**
 * Same check as for bytes; here copyOfRange would pad with null.
 */
fun <T:Any> Array<T?>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T?> {
    checkToIndex(toIndex, this.size)

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    return java.util.Arrays.copyOfRange(this, fromIndex, toIndex) as Array<T?>
}

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Encodes one row of bytes. A run of equal bytes becomes a count byte n followed by the byte once,
 * meaning n + 1 copies. A stretch of differing bytes becomes -(k - 1) as a byte followed by the k
 * bytes. "aab" gives 1, 'a', 0, 'b'. start marks where the pending run or stretch begins.
 */
fun packBitsRleGray(input: ByteArray, output: ByteArrayOutputStream) {
    var repeatCount = 0
    var literalCount = 1
    val inputSize = input.size
    var start = 0
    for (i in 1 until inputSize) {
        if (input[i - 1] == input[i]) {
            repeatCount++
            if (literalCount > 1) {
                // When a run starts after literals, the last literal byte is the run's first byte,
                // so it leaves the literal count and start moves back to it.
                literalCount--
                val dd1 = -((literalCount) - 1)
                output.write(dd1) // 2’s complement
                output.write(input, start, literalCount)
                start = i - 1
            }
            // Counts must fit in one byte, so a run past 128 repeats writes a block with count
            // 0x7f and keeps counting the remainder.
            if (repeatCount > 128) {
                output.write(0x7f)
                output.write(input[start].toInt())
                repeatCount -= 128
                start = i
            }
            literalCount = 0
        } else {
            literalCount++
            if (repeatCount > 127) {
                output.write(0x7f)
                output.write(input[start].toInt())
                repeatCount -= 128
                output.write(repeatCount)
                output.write(input[start].toInt())
                start = i
            } else if (repeatCount > 0) {
                output.write(repeatCount)
                output.write(input[start].toInt())
                start = i
            }
            if (literalCount > 128) {
                output.write(0x81) // -127
                output.write(input, start, 128)
                literalCount -= 128
                start = i
            }
            repeatCount = 0
        }
    }
    // After the loop the pending run or literal stretch is written with the same rules.
    if (repeatCount > 127) {
        output.write(0x7f)
        output.write(input[start].toInt())
        repeatCount -= 128
        output.write(repeatCount)
        output.write(input[start].toInt())
    } else if (repeatCount > 0) {
        output.write(repeatCount)
        output.write(input[start].toInt())
    } else if (literalCount > 0) {
        val dd1 = -((literalCount) - 1)
        output.write(dd1) // 2’s complement
        output.write(input, start, literalCount)
    }
}

/**
 * Same scheme as packBitsRleGray with 3-byte pixels as the unit: i steps by 3, counts are in
 * pixels and each pixel writes 3 bytes. The loop reads input[i + 2], so the length must be a
 * multiple of 3.
 */
fun packBitsRleRgb(input: ByteArray, output: ByteArrayOutputStream) {
    var repeatCount = 0
    var literalCount = 1
    val inputSize = input.size
    var start = 0
    var i = 3
    while (i < inputSize) {
        if (input[i - 3] == input[i] && input[i - 2] == input[i + 1] && input[i - 1] == input[i + 2]) {
            repeatCount++
            if (literalCount > 1) {
                literalCount--
                val dd1 = 0xff and -(literalCount - 1)
                output.write(dd1)
                output.write(input, start, literalCount * 3) // 3byte rgb
                start = i - 3
            }
            if (repeatCount > 128) {
                output.write(0x7f)
                output.write(input, start, 3) // WRITE: r,g,b
                repeatCount -= 128
                start = i
            }
            literalCount = 0
        } else {
            literalCount++
            if (repeatCount > 127) {
                output.write(0x7f)
                output.write(input, start, 3) // WRITE: x3
                repeatCount -= 128
                output.write(repeatCount)
                output.write(input, start, 3) // WRITE: x3
                start = i
            } else if (repeatCount > 0) {
                output.write(repeatCount)
                output.write(input, start, 3) // WRITE: x3
                start = i
            }
            if (literalCount > 128) {
                output.write(0x81) // -127
                output.write(input, start, 128 * 3)
                literalCount -= 128
                start = i
            }
            repeatCount = 0
        }
        i += 3
    }
    if (repeatCount > 127) {
        output.write(0x7f)
        output.write(input, start, 3) // WRITE: x3
        repeatCount -= 128
        output.write(repeatCount)
        output.write(input, start, 3) // WRITE: x3
    } else if (repeatCount > 0) {
        output.write(repeatCount)
        output.write(input, start, 3) // WRITE: x3
    } else if (literalCount > 0) {
        val dd1 = 0xff and -(literalCount - 1)
        output.write(dd1)
        output.write(input, start, literalCount * 3)
    }
}

/**
 * Encodes pay.payload as a Bitmap, one row per y for pay.channel rows. With PrintColor.COLOR each
 * pixel gives R, G, B bytes. Otherwise it gives one grey byte, (B*11 + G*59 + R*30) / 100, so
 * white gives 255.
 */
fun writeBitmapRle(pay: TransportFrame, dst: ByteArrayOutputStream) {
    val bmp = pay.payload as Bitmap
    val buf = Array<ByteArray>(pay.channel, { ByteArray(0) })
    ByteArrayOutputStream().use { bas ->
        var rgb: IntArray? = null; var a = 0; var b = 0; var c = 0;
        var data: ByteArray?
        for (y in 0 until pay.channel) {
            if (pay.meta == PrintColor.COLOR) {
                // One IntArray as wide as the bitmap is reused for every row.
                rgb = rgb ?: IntArray(bmp.width)
                bmp.getPixels(rgb, 0, bmp.width, 0, y, bmp.width, 1)
                data = ByteArray(bmp.width * 3)
                c = 0; b = 0xff;
                for (x in rgb) {
                    data[c++] = x.shr(16).and(b).toByte()
                    data[c++] = x.shr(8).and(b).toByte()
                    data[c++] = x.and(b).toByte()
                }
                packBitsRleRgb(data, bas)
            } else {
                rgb = rgb ?: IntArray(bmp.width)
                bmp.getPixels(rgb, 0, bmp.width, 0, y, bmp.width, 1)
                data = ByteArray(bmp.width)
                c = 0;
                for (x in rgb) {
                    a = ((x.and(0xff) * 11 + x.shr(8).and(0xff) * 59 + x.shr(16).and(0xff) * 30) / 100)
                    data[c++] = a.toByte()
                }
                packBitsRleGray(data, bas)
            }
            val framed: ByteArray = bas.toByteArray()
            buf[y] = framed
            // toByteArray has already copied the row out, so reset lets the same stream collect
            // the next one.
            bas.reset()
        }
    }
    var pre = 0
    var post = 0
    var com = 0;
    val ff = 0xff;
    // com counts how many identical rows follow buf[pre], and a differing row writes com and then
    // the previous row. Rows A, A, B write 1, A, 0, B, and a single row writes 0 and that row.
    for (index in 1 until buf.size) {
        pre = index - 1;
        post = index;
        if (Arrays.equals(buf[pre], buf[post])) {
            // Past 255, the limit of one count byte, 255 and the row are written and counting
            // restarts.
            if (++com > ff) {
                dst.write(ff)
                dst.write(buf[pre])
            } else {
                continue
            }
        } else {
            dst.write(com)
            dst.write(buf[pre])
        }
        com = 0
    }
    dst.write(com)
    dst.write(buf[post])
}

/**
 * Fills indexes from up to but not including to; Arrays.fill throws for a range outside the array
 * or for from greater than to.
 */
fun Array<out Any?>.fillObjects(value: Any?, from: Int = 0, to: Int = this.size) {
    Arrays.fill(this, from, to, value)
}

fun LongArray.fillLongsDefault() {
    // Every byte is 0x80.
    Arrays.fill(this, 0, this.size, -9187201950435737472L)
}

/**
 * Every slot gets the same x reference.
 */
fun <T:Any> Array<T?>.fillWith(x: MultiTypeHolder) {
    this.fillObjects(x, 0, this.size)
}

/**
 * Appends `name=value`; the value is quoted when [quote] is set or it contains a separator,
 * and `"` and `\` inside it are escaped.
 */
fun StringBuilder.appendQuotedParam(param: NameValuePair, quote: Boolean) {
    this.append(param.name)
    // A null value writes the name alone, with no '='.
    param.value?.let { value ->
        this.append('=')
        var quoting = quote
        if (!quoting) {
            for (i in value.indices) {
                // One of these characters, or a tab, forces quoting even when quote is false: a;b
                // gives name="a;b", while ab stays name=ab.
                if (" ;,:@()<>\\\"/[]?={}\t".indexOf(value[i]) >= 0) {
                    quoting = true
                    break
                }
            }
        }
        if (quoting) this.append('"')

        for (i in value.indices) {
            // Both escaped characters are also in the quoting list, so an escaped value always
            // ends up inside quotes.
            if ("\"\\".indexOf(value[i]) >= 0) this.append('\\')
            this.append(value[i])
        }
        if (quoting) this.append('"')
    }
}

/**
 * True only when others is a SortedSet or SortedIterable whose comparator equals this one; a
 * SortedSet with a null comparator is compared against natural Ordering, and any other Iterable
 * gives false.
 */
fun Comparator<*>.equivalentTo(others: Iterable<*>): Boolean {
    val otherComp: Comparator<*>? = when (others) {
        is SortedSet<*> -> others.comparator() ?: Ordering.natural<Comparable<Any>>()
        is com.google.common.collect.SortedIterable<*> -> others.comparator()
        else -> return false
    }
    return this.equals(otherComp)
}

/**
 * Only these four characters count; form feed and non-breaking space do not.
 */
fun Char.isALXWhitespace(): Boolean =
    this == ' ' || this == '\t' || this == '\r' || this == '\n'

class ThreadDescriber : Describer {
    /**
     * Returns "Thread: " plus the name, such as "Thread: main"; anything that is not a Thread
     * fails the cast with ClassCastException.
     */
    override fun describe(o: Any): String {
        return "Thread: " + (o as Thread).name
    }
}
