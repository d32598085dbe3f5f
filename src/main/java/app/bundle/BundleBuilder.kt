/*
 * Builds an Android Bundle from key/value pairs. It tests each value's runtime type in a fixed
 * order and calls the matching typed put method, so the order of the when branches decides which
 * put a value gets. Values of unsupported types stop the build with an IllegalArgumentException
 * that names the type and the key.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleBuilder {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is passed as a capacity hint. With no pairs the result is an empty
        // Bundle, and a repeated key keeps only the last value put.
        val bundle = Bundle(pairs.size)

        for ((key, value) in pairs) {
            // Bundle is tested before CharSequence and Parcelable, and the boxed primitives and
            // arrays are tested before Serializable. So a String goes to putCharSequence and an
            // Integer goes to putInt, not to putSerializable.
            when (value) {
                // A null value is stored as a null String, so the key is still present in the
                // Bundle.
                null -> bundle.putString(key, null as String?)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Short -> bundle.putShort(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is Array<out Any?> -> {
                    when {
                        // isArrayOf checks the array's declared component type, not its elements.
                        // An Array<Any?> that holds only strings matches none of these branches
                        // and throws. Parcelable is tried first, then String before CharSequence.
                        value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(key, value as Array<out Parcelable?>)
                        value.isArrayOf<String>() -> bundle.putStringArray(key, value as Array<out String?>)
                        value.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(key, value as Array<out CharSequence?>)
                        // Other arrays with a Serializable component type, such as Array<Int>, are
                        // stored whole as one Serializable.
                        value.isArrayOf<Serializable>() -> bundle.putSerializable(key, value as Serializable)
                        else -> {
                            // For an Array<Any?> this names java.lang.Object as the component
                            // type.
                            val valueType = value::class.java.componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                        }
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> bundle.putSize(key, value)
                is SizeF -> bundle.putSizeF(key, value)
                else -> {
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }

        return bundle
    }
}
