/*
 * Extension functions on Context that read and write preferences through the TinyDB instance for
 * that context. Missing Int and Boolean keys read as 0 and false, and isPremium reads the
 * IS_PREMIUM flag the same way.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.content.Context

/**
 * Context shortcuts to the same preferences TinyDB holds.
 */
fun Context.getPrefInt(key: String): Int = TinyDB.getInstance(this).getInt(key)

fun Context.putPrefInt(key: String, value: Int) = TinyDB.getInstance(this).putInt(key, value)

fun Context.getPrefLong(key: String, defaultValue: Long): Long =
    TinyDB.getInstance(this).getLong(key, defaultValue)

fun Context.getPrefBool(key: String): Boolean = TinyDB.getInstance(this).getBoolean(key)

fun Context.putPrefBoolean(key: String, value: Boolean) =
    TinyDB.getInstance(this).putBoolean(key, value)

fun Context.isPremium(): Boolean = getPrefBool(AppConstants.IS_PREMIUM)
