/*
 * Collects stateless helpers in one companion object: text and number utilities, a duration
 * encoding, date parsing, a JPEG tone-curve adjustment, a runtime permission check, cursor column
 * lookup and analytics parameter builders. Most helpers stand alone, but some call each other:
 * toDurationRaw ends in tagLong, toCopyOptions maps through copyItem, sha256Hex formats bytes with
 * toHex and weekdayNames picks its separator via toLowerUs. The instance members are open:
 * elapsedRealtime reads the system clock, while the base versions of currentActivity, setStatus
 * and readStatus throw, so a subclass must override them before use.
 */
package app.util2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import app.errors3.ErrorDialogInfo
import app.errors3.ErrorDetail
import app.errors3.ErrorResolver
import app.logging2.SettingsListener
import app.analytics.DeviceAnalytics
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ImageAdjustment
import com.galbeza.bloomsdk.scan.BitmapToneCurve
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.status.DeviceLogStatus
import com.obvovan.mfc.ralvirex.model.bflog.logs.PurchaseType
import com.obvovan.mfc.ralvirex.model.copy.OptionChoice
import com.obvovan.mfc.ralvirex.model.copy.OptionValue
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorTone
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.model.home.HomeIcon
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.remote.LinkStatus
import options.OptionGroup
import options.Option
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.text.DateFormatSymbols
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.koin.core.context.GlobalContext

open class CommonUtils {

    companion object {

        /**
         * Bound used by toDurationRaw: values whose magnitude, converted to the caller's unit,
         * fits under it are stored as nanoseconds shifted left by one bit.
         */
        private const val MAX_NANOS = 4611686018426999999L
        /**
         * Millisecond clamp for toDurationRaw. At half of Long.MAX_VALUE, tagLong's left shift by
         * one cannot overflow.
         */
        private const val MAX_MILLIS = Long.MAX_VALUE / 2
        /**
         * Returned by checkAppPermission when the manifest permission passes but its app op is not
         * allowed, so callers can tell it apart from PackageManager.PERMISSION_DENIED.
         */
        private const val PERMISSION_DENIED_APP_OP = -2

        @JvmStatic
        @Throws(IOException::class)
        fun readAsset(manager: AssetManager?, path: String?): String {
            // The !! operators throw NullPointerException on a null manager or path before any
            // stream is opened.
            val stream = manager!!.open(path!!)
            val reader = InputStreamReader(stream)
            // use closes the reader, and with it the asset stream, even when readText throws.
            return reader.use { it.readText() }
        }

        @JvmStatic
        fun removeSubstrings(
            str: String,
            vararg substrings: String
        ): String {
            var result = str
            // Substrings are removed in argument order, each in a single non-overlapping pass, so
            // a removal can join text into a new match: removing "ab" from "aabb" leaves "ab".
            for (s in substrings) {
                result = result.replace(s, "")
            }
            return result
        }

        @JvmStatic
        fun roundToInt(d: Double): Int {
            if (java.lang.Double.isNaN(d)) throw IllegalArgumentException("Cannot round NaN value.")
            // Values beyond the Int range saturate rather than wrap, so 3.0e10 gives
            // Int.MAX_VALUE. Inside the range Math.round rounds half up: 2.5 gives 3 and -2.5
            // gives -2.
            return if (d > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (d < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (java.lang.Float.isNaN(f)) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round on a Float already returns an Int and saturates at the Int bounds, so
            // only NaN needs an explicit check.
            return Math.round(f)
        }

        @JvmStatic
        fun sanitizeFileName(fileName: String): String {
            // Replaces each character in the class with an underscore, so "a/b:c?" becomes
            // "a_b_c_". Other characters, including control characters, pass through.
            return fileName.replace("[<>:*?\"/|\\\\]".toRegex(), "_")
        }

        @JvmStatic
        fun setViewTagValue(view: View, tagValue: SavedStateRegistryOwner?) {
            // Stores the owner under the tag key that the androidx savedstate library reads when
            // finding a view tree's registry owner. Passing null clears it.
            view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, tagValue)
        }

        @JvmStatic
        fun sha256Hex(src: String, salt: String): String {
            // The salt is prepended to the source before UTF-8 encoding and hashing, so swapping
            // the two arguments changes the digest. The result is always 64 lowercase hex
            // characters.
            return MessageDigest.getInstance("SHA-256").digest(
                (salt + src).toByteArray(
                    Charsets.UTF_8
                )
            ).joinToString("") { it.toHex() }
        }

        @JvmStatic
        fun toCopyOptions(settingOption: OptionGroup): OptionChoice {
            // Wraps each option of the group in an OptionValue, keeping their order, and keeps the
            // source group alongside the array.
            return OptionChoice(
                settingOption.values.map { copyItem(it) }.toTypedArray(), settingOption
            )
        }

        @JvmStatic
        fun copyItem(option: Option): OptionValue {
            return OptionValue(option)
        }

        @JvmStatic
        fun toDurationRaw(value: Long, sourceTimeUnit: DurationUnit): Long {
            // Values representable in nanoseconds are stored as nanos, others as clamped millis
            val maxInUnit = sourceTimeUnit.toTimeUnit().convert(MAX_NANOS, TimeUnit.NANOSECONDS)
            // Example: 5 seconds falls inside the range and becomes 5,000,000,000 ns shifted left,
            // i.e. 10,000,000,000, with the low bit 0. Larger values take the millisecond path,
            // where tagLong sets the low bit to 1.
            if (-maxInUnit <= value && value <= maxInUnit) {
                return TimeUnit.NANOSECONDS.convert(value, sourceTimeUnit.toTimeUnit()) shl 1
            }
            val normalizedValue =
                TimeUnit.MILLISECONDS.convert(value, sourceTimeUnit.toTimeUnit()).coerceIn(-MAX_MILLIS, MAX_MILLIS)
            // Clamped millis, e.g. 3 ms, become (3 shl 1) + 1 = 7; the odd low bit marks the
            // millisecond form.
            return tagLong(normalizedValue)
        }

        @JvmStatic
        fun parseDateTime(value: String): FlexibleZonedDateTime? {
            var dateTime: FlexibleZonedDateTime? = null
            val formatList = arrayOf(
                DateTimeFormatter.ISO_DATE_TIME,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME,
                DateTimeFormatter.ISO_ZONED_DATE_TIME,
                DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX", Locale.US),
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            )
            var zonedDateTime: ZonedDateTime? = null
            // There is no break, so every formatter is tried and the last one that parses
            // successfully decides the result.
            for (formatter in formatList) {
                try {
                    zonedDateTime = ZonedDateTime.parse(value, formatter)
                } catch (ignore: Exception) {
                }
            }
            // The zone is kept only when one of the zoned formats matched. Otherwise the value is
            // parsed as a local date-time, and then by java.util.Date's string parsing in the
            // system zone, both without a zone. If every attempt fails the result is null.
            if (zonedDateTime != null) {
                dateTime = FlexibleZonedDateTime(zonedDateTime.toLocalDateTime(), zonedDateTime.zone)
            } else {
                try {
                    dateTime = FlexibleZonedDateTime(
                        LocalDateTime.parse(
                            value,
                            DateTimeFormatter.ISO_LOCAL_DATE_TIME
                        ), null
                    )
                } catch (ignore: Exception) {
                    try {
                        dateTime = FlexibleZonedDateTime(
                            LocalDateTime.ofInstant(
                                java.util.Date(value).toInstant(),
                                java.time.ZoneId.systemDefault()
                            ),
                            null
                        )
                    } catch (ignore: Exception) {
                    }
                }
            }
            return dateTime
        }

        @JvmStatic
        fun buildImageEditInfo(caps: PrintCapabilities, srcPath: String): ImageEditInfo {
            val mode = ColorToneMode.ORIGINAL
            val srcBitmap = File(srcPath)
            val dstBitmap = File("")
            // The sizes and rectangles are copied field by field from the capabilities: page size
            // as source size, minimum margin as destination size, image area as source rectangle
            // and printable area as destination rectangle.
            val srcSize = BSize(caps.pageSize.width, caps.pageSize.height)
            val dstSize = BSize(caps.minMargin.width, caps.minMargin.height)
            val srcRect = BRect(
                caps.imageArea.left,
                caps.imageArea.top,
                caps.imageArea.right,
                caps.imageArea.bottom
            )
            val dstRect = BRect(
                caps.printableArea.left,
                caps.printableArea.top,
                caps.printableArea.right,
                caps.printableArea.bottom
            )
            // The capabilities' scale is used as a rotation angle, both to pick the direction and
            // to compute the leftover offset passed on.
            val angle = caps.scale
            // Each window runs from above rot-45 up to rot+45. Any angle outside the three windows is
            // treated as LEFT, and the leftover offset angle - rot is truncated to an Int.
            val direction = if (angle > ImageDirection.UP.rot - 45f && angle <= ImageDirection.UP.rot + 45f) {
                ImageDirection.UP
            } else if (angle > ImageDirection.RIGHT.rot - 45f && angle <= ImageDirection.RIGHT.rot + 45f) {
                ImageDirection.RIGHT
            } else if (angle > ImageDirection.DOWN.rot - 45f && angle <= ImageDirection.DOWN.rot + 45f) {
                ImageDirection.DOWN
            } else {
                ImageDirection.LEFT
            }
            return ImageEditInfo(
                true,
                mode,
                srcBitmap,
                dstBitmap,
                srcSize,
                dstSize,
                srcRect,
                dstRect,
                (caps.scale - direction.rot).toInt(),
                direction
            )
        }

        @JvmStatic
        fun spreadBits(i: Int): Int {
            // In every 3-bit group: bit 0 is kept, bit 1 becomes (bit1 or bit2), bit 2 becomes (bit1 and bit2)
            val low = 0x12492492 and i
            // Traced per 3-bit group: for 6 (bits 1 and 2) low=2 and high=4, giving 2 or 4 = 6
            // unchanged. For 4 (bit 2 only), high shr 1 gives 2, and low shl 1 is masked away, so
            // the result is 2.
            val high = 0x24924924 and i
            return (i and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        @JvmStatic
        fun toUpperUs(source: String): String {
            // Locale.US keeps the result independent of the device language; the default locale
            // can change letters, as in Turkish dotless i.
            return source.uppercase(Locale.US)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveToneAdjustedImage(src: File, dst: File, colorTone: ColorTone) {
            val colorMode = ScanColor.FULL_COLOR
            val toneCurve = ImageAdjustment(
                colorTone.brightness,
                colorTone.contrast,
                colorTone.shadow,
                colorTone.highlight,
                colorTone.gamma
            )
            // A missing source is reported as IOException. A file that exists but cannot be
            // decoded gives a null bitmap, which the !! below turns into NullPointerException.
            if (!src.exists()) throw IOException("src file not found")
            val options = BitmapFactory.Options()
            // The bitmap is decoded mutable so applyToneCurve can change it in place before it is
            // compressed.
            options.inMutable = true
            val bitmap = BitmapFactory.decodeFile(src.path, options)
            try {
                bitmap!!
                val brightness = toneCurve.brightness
                val contrast = toneCurve.contrast
                val shadowBase = toneCurve.shadow
                val highlightBase = toneCurve.highlight
                // Gamma is stored in tenths: 10 means 1.0, a linear ramp.
                val gamma = toneCurve.gamma / 10f
                val tone = IntArray(256) { it }
                // Contrast pulls start and end toward each other by amount, split as evenly as Int
                // truncation allows. Example: shadow 0, highlight 255 and contrast 128 give amount
                // 255, start 127 and end 127.
                val amount = (highlightBase - shadowBase) * (contrast / 128f)
                val halfAmount = (amount / 2f).toInt()
                var start = shadowBase + halfAmount
                var end = highlightBase - (amount.toInt() - halfAmount)
                if (start < 0) start = 0
                if (end > 255) end = 255
                // Output levels spread with contrast: with contrast 128, sout is -64 and hout is
                // 319, which the clamps below cut to 0 and 255.
                var sout = -contrast / 2
                var hout = contrast + 255 + sout
                if (sout < 0) sout = 0
                if (hout > 255) hout = 255
                // Brightness moves the input range: a positive value extends end, a negative one
                // lowers start. The checks below it keep start below end after the shift.
                if (brightness >= 0) {
                    end += brightness
                    if (start > end) end = start + 1
                } else {
                    start += brightness
                    if (start >= end) start = end + 1
                }
                // Brightness also shifts both output levels, after which all four bounds are
                // clamped back into 0..255.
                sout += brightness
                hout += brightness
                if (sout < 0) sout = 0
                if (hout > 255) hout = 255
                if (start < 0) start = 0
                if (end > 255) end = 255

                // Lookup table: flat below start and above end, gamma curve in between
                for (i in 0 until start) {
                    tone[i] = sout
                }
                val exponent = 1f / gamma
                for (i in start until end) {
                    // start -> end point is calculated [sout -> hout]
                    var v = ((hout - sout).toFloat() *
                            Math.pow(((i - start).toFloat() / (end - start)).toDouble(), exponent.toDouble()).toFloat() +
                            sout).toInt()
                    if (v < 0) v = 0
                    if (v > 255) v = 255
                    tone[i] = v
                }
                for (i in end until 256) {
                    tone[i] = hout
                }
                BitmapToneCurve.applyToneCurve(bitmap, tone)
                // The result is always written as JPEG at quality 100, whatever the source format
                // or the extension of dst.
                FileOutputStream(dst).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
            } finally {
                // Recycling in finally frees the bitmap's pixels whether encoding or writing
                // succeeded or threw.
                bitmap.recycle()
            }
        }

        @JvmStatic
        fun indexOfSorted(sortedIntArray: IntArray, data: Int): Int {
            var low = 0
            var high = sortedIntArray.size - 1
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val midVal = sortedIntArray[mid]
                if (data > midVal) {
                    low = mid + 1
                } else if (data < midVal) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // A miss returns -(insertion point + 1), which is always negative. Example: [1, 3, 5]
            // searched for 4 ends with low = 2 and returns -3. For duplicate values any matching
            // index may be returned, and the array must be sorted ascending.
            return -(low + 1)
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): kotlin.String {
            // The message uses half-open notation: from is included and until is excluded.
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun requireArg(value: Boolean, lazyMessage: String?) {
            if (!value) {
                // The message is passed as given and may be null.
                throw IllegalArgumentException(lazyMessage)
            }
        }

        @JvmStatic
        fun requireNonNegative(index: Int) {
            if (index < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun requireNotNullWithMessage(value: Any?, string: String?) {
            if (value == null) {
                throw NullPointerException(string)
            }
        }

        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // The check is made for this process's own pid and uid, not for a caller's.
            val permCheck = context.checkPermission(permission, pid, uid)

            if (permCheck != PackageManager.PERMISSION_DENIED) {
                // A permission with no app op is granted once the manifest check passes.
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    if (packageName == null) {
                        // The first package registered for the uid stands in when the context has
                        // no package name. No package at all counts as denied.
                        val packageNames = context.packageManager.getPackagesForUid(uid)
                        if (packageNames == null || packageNames.isEmpty()) {
                            return PackageManager.PERMISSION_DENIED
                        }
                        packageName = packageNames[0]
                    }
                    val sUid = Process.myUid()
                    val sPackageName = context.packageName
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    // On Android Q and newer the op is first checked for the calling uid. Only if
                    // that is allowed is it checked again for this uid under the context's op
                    // package name. Older releases note the op as a proxy call instead.
                    val resolvedMode = if ((sUid == uid) && Objects.equals(sPackageName, packageName)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val mOpMode: Int
                            if (appOpsManager == null) {
                                mOpMode = AppOpsManager.MODE_IGNORED
                            } else {
                                mOpMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                            }
                            if (mOpMode == AppOpsManager.MODE_ALLOWED) {
                                val resolvedPackageName = context.opPackageName
                                if (appOpsManager != null) {
                                    appOpsManager.checkOpNoThrow(op, uid, resolvedPackageName)
                                } else {
                                    AppOpsManager.MODE_IGNORED
                                }
                            } else {
                                mOpMode
                            }
                        } else {
                            appOpsManager.noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        appOpsManager.noteProxyOpNoThrow(op, packageName)
                    }
                    // Any mode other than MODE_ALLOWED, including MODE_IGNORED when the
                    // AppOpsManager service is unavailable, gives PERMISSION_DENIED_APP_OP.
                    if (resolvedMode != AppOpsManager.MODE_ALLOWED) {
                        return PERMISSION_DENIED_APP_OP
                    }
                }
                return PackageManager.PERMISSION_GRANTED
            }
            return PackageManager.PERMISSION_DENIED
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?, throwable: Throwable?) {
            if (closeable != null) {
                // With no pending throwable, exceptions from close propagate to the caller. With
                // one, they are attached to it as suppressed so the original failure is the one
                // rethrown.
                if (throwable == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        throwable.addSuppressed(e)
                    }
                }
            }
        }

        @JvmStatic
        fun buildPersonalizeParams(
            homeIcon: HomeIcon,
            position: Int,
            isVisible: Boolean
        ): List<kotlin.Pair<kotlin.String, kotlin.String>> {
            // Pairs come out in fixed order: icon id, position as a decimal string and visibility
            // as "true" or "false".
            return listOf(
                "home.personalize.id" to homeIcon.id,
                "home.personalize.order" to position.toString(),
                "home.personalize.visible" to isVisible.toString()
            )
        }

        @JvmStatic
        fun resolveService(error: ErrorDetail): ErrorDialogInfo {
            // The resolver is looked up from the global dependency container on every call, so the
            // container must be started and must provide an ErrorResolver first.
            return GlobalContext.get().get<ErrorResolver>().resolveError(error)
        }

        @JvmStatic
        fun tagLong(l: Long): Long {
            // Shifts left and sets the low bit, so the result is always odd. Example: 3 becomes 7.
            // The sign bit of the input is lost.
            return (l shl 1) + 1
        }

        @JvmStatic
        @JvmName(name = "getColumnIndexOrThrow")
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Falls back to a backtick-quoted name, as some queries return columns named like
            // `id`.
            val index2 = c.getColumnIndex("`$name`")
            if (index2 >= 0) {
                return index2
            }
            // Only on API 25 and lower, columns may come back prefixed with a table name. For name
            // "id", "t.id" and "`t.id`" both match. The length check requires at least one
            // character before the dot.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isEmpty().not()) {
                val array = c.getColumnNames()
                val suffix = ".$name"
                val suffix2 = ".$name`"
                array.forEachIndexed { currentIndex, columnName ->
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix) ||
                                (columnName[0] == '`' && columnName.endsWith(suffix2)))
                    ) {
                        return currentIndex
                    }
                }
            }
            // Collecting the names for the message is itself guarded, so a failing cursor still
            // yields the IllegalArgumentException rather than a different exception.
            val availableColumns = try {
                c.getColumnNames().joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns"
            )
        }

        @JvmStatic
        @JvmName("weekdayNames")
        fun weekdayNames(days: ByteArray): String {
            val dfs = DateFormatSymbols()
            val list: MutableList<String> = mutableListOf()

            // Each byte is a bitmask with 0x01 for Sunday through 0x40 for Saturday; 0x80 is
            // ignored. Example: 0x41 gives Sunday then Saturday, "Sun, Sat" in English. Days are
            // not merged across bytes, so a day set in two bytes appears twice.
            for (day in days) {
                if ((day.toInt() and 0x01) != 0) {
                    // shortWeekdays is indexed by the Calendar day constants, which run from 1 to
                    // 7, so the names follow the default locale.
                    list.add(dfs.shortWeekdays[Calendar.SUNDAY])
                }
                if ((day.toInt() and 0x02) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.MONDAY])
                }
                if ((day.toInt() and 0x04) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.TUESDAY])
                }
                if ((day.toInt() and 0x08) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.WEDNESDAY])
                }
                if ((day.toInt() and 0x10) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.THURSDAY])
                }
                if ((day.toInt() and 0x20) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.FRIDAY])
                }
                if ((day.toInt() and 0x40) != 0) {
                    list.add(dfs.shortWeekdays[Calendar.SATURDAY])
                }
            }

            val language = Locale.getDefault().language
            // Japanese and Chinese get the ideographic comma with no space. Every other language
            // gets a comma and a space.
            return list.joinToString(
                separator = when (toLowerUs(language)) {
                    "ja", "zh" -> "、"
                    else -> ", "
                }
            )
        }

        @JvmStatic
        fun isReady(status: DeviceLogStatus): Boolean {
            // && binds tighter than ||, so this reads (client and services) or history. Each flag
            // counts only when it is exactly true, so null counts as false.
            return (status.isEnabledMySoraClient == true && status.isEnabledBocServices == true || status.isEnabledBocOpeHistory == true)
        }

        @JvmStatic
        fun isWithinOneDay(status: LinkStatus): Boolean {
            // The current instant is read once, before the null check, and is compared against the
            // last update time plus one day.
            val instant = java.time.Instant.now()

            val conn = status.updatedTime ?: return false

            val oneDay = java.time.Duration.ofDays(1)
            // A missing updatedTime is false. A connection exactly 24 hours old is also false,
            // because isAfter is strict.
            return conn.plus(oneDay).isAfter(instant)
        }

        @JvmStatic
        @JvmName("toLowerUs")
        fun toLowerUs(source: String): String {
            return source.lowercase(Locale.US)
        }

        @JvmStatic
        fun appendValue(existingValue: Any?, newValue: Any?): Any? {
            // A null existing value returns newValue itself, without wrapping it in a list.
            existingValue ?: return newValue

            @Suppress("UNCHECKED_CAST")
            return when (existingValue) {
                is ArrayList<*> -> (existingValue as ArrayList<Any?>).apply {
                    add(newValue)
                }
                else -> {
                    ArrayList<Any?>(4).apply {
                        add(existingValue)
                        add(newValue)
                    }
                }
            }
        }

        @JvmStatic
        fun addLoginParam(analytics: SettingsListener, device: Device, url: String) {
            try {
                val deviceParams = DeviceAnalytics.deviceInfo(analytics, device, false)
                // Login counts as false when the login_token parameter is missing, empty or equal
                // to the placeholder "(LoginToken)", and true otherwise.
                val login = if (Uri.parse(url).getQueryParameter("login_token")
                        .isNullOrEmpty() ||
                    Uri.parse(url)
                        .getQueryParameter("login_token") == "(LoginToken)"
                ) "false" else "true"
                val params = mapOf(
                    "supply.launch.login" to login
                )
                // Map addition lets the launch key override a device key with the same name. Any
                // exception, including one from parsing or from the listener, is swallowed, so the
                // update is then silently skipped.
                analytics.onSettingsUpdated(deviceParams + params)
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun addPurchaseParam(analytics: SettingsListener, device: Device, type: PurchaseType) {
            try {
                val deviceParams = DeviceAnalytics.deviceInfo(analytics, device, false)
                val params = mapOf(
                    "supply.launch.purchase" to type.value
                )
                // As with the login parameter, the purchase type's value is merged over the device
                // parameters, and failures are dropped without reaching the listener or the
                // caller.
                analytics.onSettingsUpdated(deviceParams + params)
            } catch (_: Exception) {
            }
        }

        private fun Byte.toHex(): String {
            // Java's formatter adds 256 to a negative Byte under %x, so every byte gives exactly
            // two lowercase hex digits: -1 gives "ff".
            return "%02x".format(this)
        }
    }

    fun elapsedRealtime(): Long {
        // The clock counts milliseconds since boot, including deep sleep, and is not affected by
        // changes to the wall-clock time, so it suits measuring intervals.
        return SystemClock.elapsedRealtime()
    }

    /**
     * On the base class this getter, setStatus and readStatus all throw NullPointerException. Only
     * a subclass override supplies a real value or effect.
     */
    open val currentActivity: Activity
        get() = throw NullPointerException()

    open fun setStatus(status: Int) {
        throw NullPointerException()
    }

    open val readStatus: Int
        get() = throw NullPointerException()
}
