/*
 * Persists typed values in one private SharedPreferences file, which is fetched again on every
 * call. Every write is committed with apply(), so the value is visible to later reads at once
 * while the disk write happens in the background. Arrays are stored as string sets, which loses
 * their order and any duplicates. Scalar reads return def when the key is absent, and array reads
 * return it when the set is absent or cannot be parsed.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context

import org.koin.core.context.GlobalContext

class PreferenceConfig : Config {

    private val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()

    private val preferenceName = "com.obvovan.mfc.PreferenceConfig"

    override fun write(key: String, value: String) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }

    /**
     * toSet drops order and duplicates, so ["a", "b", "a"] reads back as two elements in no fixed
     * order.
     */
    override fun write(key: String, value: Array<String>) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().putStringSet(key, value.toSet()).apply()
    }

    override fun write(key: String, value: Int) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().putInt(key, value).apply()
    }

    override fun write(key: String, value: Long) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().putLong(key, value).apply()
    }

    /**
     * Each int is saved as its decimal string, so [3, 1, 3] is stored as {"3", "1"}.
     */
    override fun write(key: String, value: Array<Int>) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit()
            .putStringSet(key, value.map { it.toString() }.toSet()).apply()
    }

    override fun write(key: String, value: Boolean) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }

    /**
     * A BooleanArray collapses to at most the two entries "true" and "false".
     */
    override fun write(key: String, value: BooleanArray) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit()
            .putStringSet(key, value.map { it.toString() }.toSet()).apply()
    }

    override fun readString(key: String, def: String?): String? =
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .getString(key, def)

    /**
     * A null default is passed so that def is used only when no set is stored under the key.
     */
    override fun readStringArray(key: String, def: Array<String>?): Array<String>? =
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .getStringSet(key, null)?.toTypedArray() ?: def

    /**
     * The contains check lets an absent key give def, which may be null, instead of the 0 passed
     * to getInt.
     */
    override fun readInt(key: String, def: Int?): Int? {
        val sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return if (!sp.contains(key)) {
            def
        } else sp.getInt(key, 0)
    }

    override fun readLong(key: String, def: Long?): Long? {
        val sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return if (!sp.contains(key)) {
            def
        } else sp.getLong(key, 0)
    }

    /**
     * A stored entry that is not a valid integer makes toInt throw, and that exception is caught
     * so def is returned.
     */
    override fun readIntArray(key: String, def: Array<Int>?): Array<Int>? {
        val sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return try {
            sp.getStringSet(key, null)?.map { it.toInt() }?.toTypedArray() ?: def
        } catch (e: Exception) {
            def
        }
    }

    override fun readBoolean(key: String, def: Boolean?): Boolean? {
        val sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return if (!sp.contains(key)) {
            def
        } else sp.getBoolean(key, false)
    }

    /**
     * toBoolean turns any string other than "true" (ignoring case) into false, so parsing itself
     * does not throw here.
     */
    override fun readBooleanArray(key: String, def: BooleanArray?): BooleanArray? {
        val sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return try {
            sp.getStringSet(key, null)?.asSequence()?.map { it.toBoolean() }?.toList()?.toBooleanArray() ?: def
        } catch (e: Exception) {
            def
        }
    }

    override fun remove(key: String) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit().remove(key).apply()
    }
}
