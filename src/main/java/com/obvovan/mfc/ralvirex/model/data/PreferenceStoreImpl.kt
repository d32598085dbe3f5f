/*
 * Persists app settings as key-value pairs in one private SharedPreferences file; every typed put
 * and get reopens that same named file through getSharedPreferences. Writes open an editor and
 * call apply, which updates the in-memory values at once and writes to disk in the background. The
 * Boolean, Int and Long readers check contains first, so a missing key yields the caller's
 * default, which may be null.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.content.SharedPreferences

import org.koin.core.context.GlobalContext

class PreferenceStoreImpl() : PreferenceStore {
    /**
     * Resolved from Koin when the object is built, so Koin must already be started with a Context
     * registered before this class is instantiated.
     */
    val context: Context = GlobalContext.get().get<Context>()

    val preferenceName = "com.obvovan.mfc.PreferenceConfig"

    override fun putString(key: String, value: String) {
        val sharedPreferences = getSharedPreferences()
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Takes the value before the key, unlike the other put methods, so callers must pass arguments
     * in that order.
     */
    override fun putInteger(value: Int, key: String) {
        val sharedPreferences = getSharedPreferences()
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun getString(key: String, defaultValue: String?): String? {
        val sharedPreferences = getSharedPreferences()
        return sharedPreferences.getString(key, defaultValue)
    }
    override fun getStringArray(key: String): Array<String>?
    {
        val sharedPreferences = getSharedPreferences()
        val stringSet = sharedPreferences.getStringSet(key, null)
        if(stringSet != null) {
            return stringSet.toTypedArray()
        }
        return null
    }
    override fun putStringArray(key: String, value: Array<String>)
    {
        val sharedPreferences = getSharedPreferences()
        var editor = sharedPreferences.edit()
        // Stored as a set, so duplicates collapse: [a, a, b] is saved as {a, b}, and
        // getStringArray later returns only the distinct values.
        var set: Set<String> = when(value.size) {
            0 -> emptySet()
            1 -> setOf(value[0])
            else -> LinkedHashSet<String>(value.size).apply {
                addAll(value)
            }
        }
        editor.putStringSet(key, set)
        editor.apply()
    }
    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean? {
        val sharedPreferences = getSharedPreferences()
        // Without this check a missing key would read as false; with it, getBoolean(k, null)
        // returns null when k is absent but false when false was stored.
        if (!sharedPreferences.contains(key)) {
            return defaultValue;
        }
        return sharedPreferences.getBoolean(key, false)
    }

    override fun putBoolean(
        key: String,
        value: Boolean
    ) {
        val sharedPreferences = getSharedPreferences()
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun getInteger(key: String, defaultValue: Int?): Int? {
        val sharedPreferences = getSharedPreferences()
        if (!sharedPreferences.contains(key)) {
            return defaultValue;
        }
        return sharedPreferences.getInt(key, 0)
    }
    override fun getLong(key: String, defaultValue: Long?): Long? {
        val sharedPreferences = getSharedPreferences()
        if (!sharedPreferences.contains(key)) {
            return defaultValue;
        }
        return sharedPreferences.getLong(key, 0)
    }
    override fun putLong(
        key: String,
        value: Long
    ) {
        val sharedPreferences = getSharedPreferences()
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }
    override fun remove(key: String){
        val preferences = getSharedPreferences()
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            preferenceName, Context.MODE_PRIVATE)
    }
}
