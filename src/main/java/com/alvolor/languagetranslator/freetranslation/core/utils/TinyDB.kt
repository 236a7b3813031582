/*
 * Reads and writes typed values in one SharedPreferences file named after the package plus
 * "_preferences". Each write goes through apply(), which updates the in-memory values at once and
 * saves to disk in the background, so a read right after a put sees the new value. Getters without
 * a default fall back to 0 or false.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed wrapper around the app's default SharedPreferences. A missing key reads as the type's
 * default (0, false) or as the given default.
 */
class TinyDB private constructor(context: Context) {
    /**
     * Taking applicationContext keeps the instance from holding on to whatever Activity context
     * was passed in.
     */
    private val preferences: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getIntDef(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getBooleanDef(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getStringDef(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * Stored as the raw bits of the double, since SharedPreferences has no double type.
     */
    fun getDouble(key: String, defaultValue: Double): Double =
        java.lang.Double.longBitsToDouble(
            preferences.getLong(key, java.lang.Double.doubleToRawLongBits(defaultValue))
        )

    /**
     * The bits round-trip exactly; 1.5 is written as the long 0x3FF8000000000000 and reads back as
     * 1.5.
     */
    fun putDouble(key: String, value: Double) =
        putLong(key, java.lang.Double.doubleToRawLongBits(value))

    /**
     * Hands the private constructor to SingletonHolder, so TinyDB is obtained through the
     * companion.
     */
    companion object : SingletonHolder<TinyDB, Context>(::TinyDB)
}
