/*
 * Collects stateless helpers used across the app: byte-buffer and stream readers, zlib inflate and
 * deflate, little-endian encoders, argument checks, color math, theme lookups and view visibility
 * setters. Most live in the companion object as @JvmStatic functions, so Java callers reach them
 * as static methods. Several resolve app-wide objects through the Koin GlobalContext (PdfSplitter,
 * PdfSplitListener, Context), so Koin must be started before those run. An instance serves as a
 * DataFormatter that renders a Throwable's stack trace, and updateElevation syncs a card
 * background with its card view. The only shared state is a per-thread scratch array used by
 * isDarkColor.
 */
package com.obvovan.mfc.ralvirex.util

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.util.Size
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.util.Preconditions
import androidx.core.view.allViews
import androidx.lifecycle.ViewModel
import amqp.engine.BufferDelegate
import callbacks.CallbackHolder
import card.CardBackground
import card.CardDelegate
import card.ShadowPadding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateInfo
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import formatter.DataFormatter
import metadata.BufferMetadata
import org.koin.core.context.GlobalContext
import com.google.android.material.resources.MaterialAttributes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.min

class CommonUtils : DataFormatter {

    companion object {
        @JvmStatic
        fun toSingletonList(obj: Any) : List<Any> {
            // Collections.singletonList gives an immutable one-element list, so add or remove on
            // the result throws UnsupportedOperationException.
            return Collections.singletonList(obj)
        }

        @JvmStatic
        fun asListOrEmpty(vararg objs: Any) : List<Any> {
            // With no arguments this returns emptyList(); otherwise it returns a fixed-size list
            // view over the vararg array.
            return if (objs.isNotEmpty()) objs.asList() else emptyList()
        }

        /**
         * Post-operations apply in call order: translate, then scale, then rotate. Example:
         * printableArea left 50, top 40, minMargin 10x10 gives a translate of (40, 30); a 1000x500
         * canvas into a 500x250 area scales by 0.5 about (50, 40); rotation by params.scale
         * degrees pivots at (300, 102.5).
         */
        @JvmStatic
        fun buildImageTransform(
            params: PrintCapabilities,
            canvasSize: Size
        ): Matrix {
            val matrix = Matrix()

            val translateX = params.printableArea.left.toFloat() - params.minMargin.width
            val translateY = params.printableArea.top.toFloat() - params.minMargin.height
            matrix.postTranslate(translateX, translateY)

            val scaleX = params.printableArea.width().toFloat() / canvasSize.width
            val scaleY = params.printableArea.height().toFloat() / canvasSize.height
            // The scale pivot works out to printableArea.left/top, because minMargin plus the
            // translation cancels back to them, so the area's top-left corner stays fixed while
            // scaling.
            matrix.postScale(scaleX, scaleY, params.minMargin.width + translateX, params.minMargin.height + translateY)
            // Rotate around the center of the scaled image.
            matrix.postRotate(
                params.scale,
                canvasSize.width * scaleX / 2 + translateX + params.minMargin.width,
                canvasSize.height * scaleY / 2 + translateY + params.minMargin.height
            )

            return matrix
        }

        @JvmStatic
        fun <T> newArrayListOf(vararg obj: T) : ArrayList<T> {
            // Always returns a new mutable ArrayList, empty when called with no arguments.
            return if (obj.size == 0) { ArrayList<T>() } else { arrayListOf(*obj) }
        }

        /**
         * Copies min(source.remaining, destination.remaining) bytes. The duplicate has its own
         * position and limit, so narrowing its limit leaves the source's limit alone, and the
         * source position has to be advanced by hand afterwards. Example: 10 bytes left in source
         * and 4 room in destination copies 4 and moves both positions by 4.
         */
        @JvmStatic
        fun transferBytes(source: ByteBuffer, destination: ByteBuffer) {
            val count = min(source.remaining(), destination.remaining())
            val sourceSlice = source.duplicate().apply {
                limit(position() + count)
            }

            destination.put(sourceSlice)
            source.position(source.position() + count)
        }

        @JvmStatic
        fun drainSource(destination: ByteBuffer, source: BufferDelegate): Int {
            // An available() of -1 marks end of stream; it is only an error when the destination
            // still wants bytes, otherwise -1 is passed back to the caller.
            if (source.available() == -1) {
                if (destination.hasRemaining()) {
                    throw IllegalStateException("Destination has reached end of stream: $source")
                }

                return -1
            }

            // Holds the destination's free space before the loop, so the result is how much it
            // shrank: 100 before and 30 after returns 70.
            val bytesRead = destination.remaining()
            while (destination.hasRemaining() && source.available() > 0) {
                transferBytes(destination, source.buffer())
                source.advance()
            }

            return bytesRead - destination.remaining()
        }

        /**
         * Reads a big-endian table directory: skips 4 bytes, reads an unsigned 16-bit entry count
         * (over 100 is rejected), skips 6 more, then walks 16-byte records of type, skipped field,
         * offset and skipped field.
         */
        @JvmStatic
        fun parseMetadata(buffer: MappedByteBuffer): BufferMetadata {
            // Working on a duplicate keeps the caller's position and byte order untouched;
            // dataOffset below names the same duplicate, so reading continues from where the count
            // ended.
            val readOnly = buffer.duplicate()
            readOnly.order(ByteOrder.BIG_ENDIAN)

            readOnly.position(readOnly.position() + 4)

            // Masking makes the short unsigned, so a stored 0xFFFF reads as 65535 and is rejected
            // by the 100 limit instead of becoming -1.
            val entryCount = readOnly.short.toInt() and 65535
            if (entryCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            var dataOffset = readOnly
            dataOffset.position(dataOffset.position() + 6)

            // Look for the 'meta' table in the table directory.
            for (i in 0..<entryCount) {
                val type = dataOffset.int
                dataOffset.position(dataOffset.position() + 4)
                // Masking widens the int as unsigned, so a stored 0xFFFFFFFF becomes 4294967295
                // rather than -1.
                val entryOffset = dataOffset.int.toLong() and 4294967295L
                dataOffset.position(dataOffset.position() + 4)

                if (1835365473 == type) {
                    if (entryOffset != -1L) {
                        // Moving by entryOffset minus the current position lands exactly at
                        // entryOffset, i.e. the offset is measured from the start of the buffer.
                        val offsetToData = (entryOffset - dataOffset.position()).toInt()
                        dataOffset.position(dataOffset.position() + offsetToData)

                        dataOffset.position(dataOffset.position() + 12)

                        // Look for the 'Emji' or 'emji' entry.
                        val keyCount = dataOffset.int.toLong() and 4294967295L
                        // Each key record is 12 bytes: key, value offset relative to the table
                        // start, and flags.
                        for (k in 0 until keyCount) {
                            val key = dataOffset.int
                            val valueOffset = dataOffset.int.toLong() and 4294967295L
                            val flags = dataOffset.int
                            if (1164798569 == key || 1701669481 == key) {
                                dataOffset.position((valueOffset + entryOffset).toInt())

                                val metadata = BufferMetadata()
                                // The located data is little-endian. Its first int is an offset
                                // from the current position; the int found there is subtracted to
                                // reach the table start. Example: position 1000 holding 16 gives
                                // offset 1016; if 1016 holds 8, tableStart is 1008 and tableSize
                                // is the short at 1008.
                                dataOffset.order(ByteOrder.LITTLE_ENDIAN)
                                val relativeOffset = dataOffset.getInt(dataOffset.position())
                                val absoluteOffset = dataOffset.position() + relativeOffset
                                metadata.buffer = dataOffset
                                metadata.offset = absoluteOffset
                                val tableStart = absoluteOffset - dataOffset.getInt(absoluteOffset)
                                metadata.tableStart = tableStart
                                metadata.tableSize = metadata.buffer.getShort(tableStart)
                                return metadata
                            }
                        }
                    }

                    // Only the first table whose type matches is searched; if its keys lack a
                    // match the loop ends and the method throws.
                    break
                }
            }

            throw IOException("Cannot read metadata.")
        }

        /**
         * InputStream.read may return fewer bytes than asked, so this loops until byteCount bytes
         * are filled; a byteCount of 0 returns an empty array without reading, and an early end of
         * stream throws.
         */
        @JvmStatic
        fun readFully(inputStream: InputStream, byteCount: Int): ByteArray {
            val bytes = ByteArray(byteCount)

            var bytesRead = 0

            while (bytesRead < byteCount) {
                val count = inputStream.read(bytes, bytesRead, byteCount - bytesRead)
                if (count < 0) {
                    throw IllegalStateException("Not enough bytes to read: $byteCount")
                }

                bytesRead += count
            }

            return bytes
        }

        /**
         * Feeds the stream to the Inflater in 2048-byte chunks, inflating into one array of
         * exactly outputSize bytes; positions past the inflated data stay zero. The total read
         * must land exactly on inputSize: with inputSize 3000, a stream holding more than 3000
         * bytes yields 4096 after two reads and fails the check below.
         */
        @JvmStatic
        fun inflateStream(stream: FileInputStream, inputSize: Int, outputSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val output = ByteArray(outputSize)
                var totalBytesRead = 0
                var totalBytesWritten = 0
                val temp = ByteArray(2048)
                // Stops once the inflater reports the end of the compressed data, needs a preset
                // dictionary, or inputSize bytes have been read.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < inputSize) {
                    val count = stream.read(temp)
                    if (count < 0) {
                        throw IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $inputSize bytes")
                    }
                    inflater.setInput(temp, 0, count)
                    try {
                        totalBytesWritten += inflater.inflate(output, totalBytesWritten, outputSize - totalBytesWritten)
                    } catch (e: DataFormatException) {
                        // The zlib format error is rethrown unchecked with the same message.
                        throw IllegalStateException(e.message)
                    }
                    totalBytesRead += count
                }

                if (totalBytesRead != inputSize) {
                    throw IllegalStateException("Didn't read enough bytes during decompression. expected=$inputSize actual=$totalBytesRead")
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }

                return output
            } finally {
                // end() releases the inflater's native zlib memory on both the return and the
                // throwing paths.
                inflater.end()
            }
        }

        /**
         * The first byte is the least significant: bytes 0x34, 0x12 with byteCount 2 give 0x1234,
         * i.e. 4660.
         */
        @JvmStatic
        fun readLittleEndianLong(bufferedReader: InputStream, byteCount: Int): Long {
            var sum: Long = 0
            val bytes = readFully(bufferedReader, byteCount)
            for (i in 0 until byteCount) {
                // The 0xff mask stops sign extension, so byte 0x80 adds 128 at its position
                // instead of a negative value.
                sum += ((bytes[i].toInt() and 0xff).toLong()) shl (8 * i)
            }
            return sum
        }

        @JvmStatic
        fun View.applyStatusVisibility(info: FirmwareUpdateInfo?) {
            // A null info counts as no update; GONE also removes the view from layout, unlike
            // INVISIBLE.
            visibility = if (info?.existsFirmwareUpdate == true) { View.VISIBLE } else { View.GONE }
        }

        @JvmStatic
        fun View.applyFlagVisibility(info: SuppliesInfo?) {
            visibility = if (info?.enabled == true) { View.VISIBLE } else { View.GONE }
        }

        @JvmStatic
        fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix == null || bytes.size < prefix.size) {
                return false
            }
            for (i in prefix.indices) {
                if (bytes[i] != prefix[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun throwCountOverflow(): Nothing {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun writeLittleEndian(stream: ByteArrayOutputStream, num: Long, byteCount: Int) {
            val bytes = ByteArray(byteCount)
            for (i in 0 until byteCount) {
                bytes[i] = ((num shr (8 * i)) and 255).toByte()
            }
            stream.write(bytes)
        }

        @JvmStatic
        fun writeLittleEndianShort(bufferedWriter: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits survive, so 0x12345 is written as 0x45, 0x23.
            writeLittleEndian(bufferedWriter, value.toLong(), 2)
        }

        @JvmStatic
        fun Throwable.addSuppressedIfDifferent(exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given itself, hence the
            // identity check.
            if (this !== exception) {
                this.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun saveImages(images: Array<Pair<File, Int>>, to: File) {
            // Koin's get throws when no PdfSplitListener definition is registered.
            GlobalContext.get().get<PdfSplitListener>().onSplitComplete(images, to)
        }

        @JvmStatic
        fun <T> newArrayListFrom(vararg obj: T) : ArrayList<T> {
            return if (obj.size == 0) { ArrayList<T>() } else { arrayListOf(*obj) }
        }

        // Runs the callbacks registered on every view of the tree, newest first.
        @JvmStatic
        fun View.runViewTreeCallbacks() {
            // allViews yields this view and all its descendants; a view with no holder gets an
            // empty one attached, so later registrations on it find the same holder.
            for (child in allViews) {
                val tagCallbacks = child.getTag(R.id.view_callback_holder_tag) as CallbackHolder?
                    ?: CallbackHolder().also { child.setTag(R.id.view_callback_holder_tag, it) }
                val callbackList = tagCallbacks.callbacks
                // Walking from the last index down runs callbacks in reverse registration order:
                // three callbacks run as indices 2, 1, 0.
                for (i in callbackList.lastIndex() downTo 0) {
                    callbackList[i].run()
                }
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                val valueText = value.toString()
                throw NullPointerException(
                    StringBuilder(valueText.length + 24).append("null key in entry: null=").append(valueText).toString()
                )
            }
            if (value == null) {
                val keyText = key.toString()
                throw NullPointerException(
                    StringBuilder(keyText.length + 26).append("null value in entry: ").append(keyText).append("=null").toString()
                )
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException(
                    StringBuilder(name.length + 40).append(name).append(" cannot be negative but was: ").append(value).toString()
                )
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts radix 2 through 36 inclusive; the message prints the range as 2..36.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    StringBuilder("radix ").append(radix).append(" was not in valid range ").append(IntRange(2, 36)).toString()
                )
            }
        }

        @JvmStatic
        fun checkRemoveAllowed(canRemove: Boolean) {
            // Throws IllegalStateException with this message when canRemove is false.
            Preconditions.checkState(canRemove, "no calls to next() since the last call to remove()")
        }

        // Orders null before any value.
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            // The identity test makes two nulls equal before the null ordering is checked; the
            // cast is unchecked, so values of mismatched types fail inside compareTo with
            // ClassCastException.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        @JvmStatic
        fun scaleAlpha(color: Int, alpha: Int): Int {
            // Multiplies the existing alpha by alpha/255 in integer math: alpha 200 with 128 gives
            // 200*128/255 = 100.
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun deflate(bytes: ByteArray): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            val output = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(output, deflater).use { it.write(bytes) }
            } finally {
                deflater.end()
            }
            return output.toByteArray()
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val longs = LongArray(value.size)
                for (i in value.indices) {
                    longs[i] = value[i].toLong()
                }
                return longs
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                return modelClass.getDeclaredConstructor().newInstance()!! as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            // Identity first covers two nulls and the same object; equals runs only when a is
            // non-null.
            return a === b || (a != null && a.equals(b))
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun convertPdfToImages(pdf: File, dir: File): Array<File> {
            // Delegates to whichever PdfSplitter Koin resolves.
            return GlobalContext.get().get<PdfSplitter>().splitPdf(pdf, dir)
        }

        @JvmStatic
        fun getCardBackground(delegate: CardDelegate): CardBackground {
            // Throws ClassCastException when the card's background is not a CardBackground.
            return delegate.cardBackground as CardBackground
        }

        // Resolves a color attribute of the theme, or returns defaultColor when it is missing.
        @JvmStatic
        fun getThemeColor(context: Context, attr: Int, defaultColor: Int): Int {
            val value = MaterialAttributes.resolve(context, attr)
            // A non-zero resourceId means the attribute points at a color resource to look up;
            // otherwise data holds the color value directly.
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) context.getColor(resourceId) else value.data
            } else {
                null
            }
            if (color != null) {
                return color
            }
            return defaultColor
        }

        @JvmStatic
        fun getViewThemeColor(view: View, attr: Int): Int {
            val context = view.context
            val value = MaterialAttributes.resolve(view.context, attr)
                ?: throw IllegalArgumentException("${view.javaClass.canonicalName} requires a value for the attribute $attr in its theme")
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return context.getColor(resourceId)
            }
            return value.data
        }

        @JvmStatic
        fun List<*>.lastIndex(): Int {
            // An empty list gives -1, so a downTo loop from it runs zero times.
            return this.size - 1
        }

        // True when the color is non-zero and its XYZ luminance (Y) is above 50.
        private val xyzBuffer = ThreadLocal<DoubleArray>()

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            if (color != 0) {
                val threadLocal = xyzBuffer
                var xyz = threadLocal.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    threadLocal.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Below 0.04045 the sRGB curve is linear (divide by 12.92); above it a 2.4 power
                // applies. Example: channel 128 gives 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈
                // 0.216, so mid gray has Y ≈ 21.6 and returns false.
                val redRatio = red / 255.0
                val linearRed = if (redRatio < 0.04045) {
                    redRatio / 12.92
                } else {
                    Math.pow((redRatio + 0.055) / 1.055, 2.4)
                }
                val greenRatio = green / 255.0
                val linearGreen = if (greenRatio < 0.04045) {
                    greenRatio / 12.92
                } else {
                    Math.pow((greenRatio + 0.055) / 1.055, 2.4)
                }
                val blueRatio = blue / 255.0
                val linearBlue = if (blueRatio < 0.04045) {
                    blueRatio / 12.92
                } else {
                    Math.pow((blueRatio + 0.055) / 1.055, 2.4)
                }
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                val luminance = xyz[1]
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isTablet(): Boolean {
            // The value comes from a boolean resource, so it follows the resource qualifiers of
            // the Koin-provided Context.
            return GlobalContext.get().get<Context>().resources.getBoolean(R.bool.is_tablet)
        }

        @JvmStatic
        fun isPortrait(): Boolean {
            val displayMetrics = GlobalContext.get().get<Context>().resources.displayMetrics
            // A square display counts as not portrait.
            return displayMetrics.heightPixels > displayMetrics.widthPixels
        }

        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): Boolean {
            // isWhitespace excludes non-breaking spaces while isSpaceChar includes them, so the
            // union covers both kinds.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun blendARGB(ratio: Float, backgroundColor: Int, color: Int): Int {
            // The color's alpha is scaled by ratio, rounded, and the result composited over
            // backgroundColor: ratio 0.5 on an opaque color gives alpha 128, about halfway.
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round((Color.alpha(color) * ratio))), backgroundColor)
        }
    }

    /**
     * Only pushes new values into the background, updates bounds and invalidates when elevation,
     * compat padding or corner-overlap differ from the card view. Then shadow padding is zero
     * without compat padding, otherwise ShadowPadding's values rounded up, so 3.2 becomes 4, set
     * on left/right and top/bottom.
     */
    fun updateElevation(delegate: CardDelegate, elevation: Float) {
        val background = getCardBackground(delegate)
        val cardDelegate = delegate
        val useCompatPadding = cardDelegate.cardView.useCompatPadding
        val view = cardDelegate.cardView
        val preventCornerOverlap = view.preventCornerOverlap
        if (elevation != background.elevation || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.elevation = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        if (!view.useCompatPadding) {
            cardDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val cardElevation = getCardBackground(delegate).elevation
        val radius = getCardBackground(delegate).radius
        val horizontalPadding = ceil(ShadowPadding.horizontal(cardElevation, radius, view.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding = ceil(ShadowPadding.vertical(cardElevation, radius, view.preventCornerOverlap).toDouble()).toInt()
        cardDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun format(data: Any) : String {
        // Any non-Throwable argument fails this cast with ClassCastException.
        data as Throwable
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        stringWriter.append("Throwable: ")
        data.printStackTrace(printWriter)
        // The flush pushes the stack trace written through printWriter into stringWriter before it
        // is read.
        printWriter.flush()
        return stringWriter.toString()
    }
}
