/*
 * Top-level extension helpers for dp/pixel conversion, clipboard copy and read, soft keyboard
 * control, drawable tinting, Base64 decoding, duration formatting and confirmation dialogs. The
 * functions share no state, and each looks up any system service it needs at call time, so they
 * can be called in any order.
 */
package com.alvolor.languagetranslator.freetranslation.core.extension

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads system display metrics rather than the activity's, and toInt truncates: 3 dp at density
 * 2.625 gives 7.875, stored as 7 px.
 */
inline val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

inline val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun String.copyToClipboard(context: Context, label: String? = null) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip: ClipData = ClipData.newPlainText(label, this)
    // If the clipboard service is unavailable, the safe call makes the copy a silent no-op.
    clipboard?.setPrimaryClip(clip)
}

fun Activity.fromClipboard(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    return try {
        // Only the first clip item is read; an empty clipboard, a non-text item or any thrown
        // exception yields null.
        clipboard?.primaryClip?.getItemAt(0)?.text?.toString()
    } catch (e: Exception) {
        null
    }
}

fun Activity.hideKeyboard(): Boolean {
    // With no focused view this returns false; otherwise focus is cleared before the hide request
    // is sent.
    currentFocus?.let {
        it.clearFocus()
        return ContextCompat.getSystemService(
            this, InputMethodManager::class.java
        )?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) ?: false
    }
    return false
}

fun Activity.hideKeyboard(view: View): Boolean {
    view.clearFocus()
    return ContextCompat.getSystemService(this, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) ?: false
}

fun Activity.showKeyboard(): Boolean {
    // Unlike hideKeyboard, focus is left unchanged, and the result is false when nothing has focus
    // or the service is missing.
    currentFocus?.let {
        return ContextCompat.getSystemService(
            this, InputMethodManager::class.java
        )?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) ?: false
    }
    return false
}

fun Activity.showKeyboard(view: View): Boolean {
    return ContextCompat.getSystemService(
        this, InputMethodManager::class.java
    )?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) ?: false
}

fun EditText.hideKeyboard() {
    clearFocus()
    // Looks up the service through applicationContext, and the hide result is discarded.
    val imm =
        context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
}

fun TextView.setDrawableColor(color: Int) {
    // Covers the start, top, end and bottom slots and skips empty ones; SRC_IN recolours each
    // drawable while keeping its alpha shape.
    for (drawable in compoundDrawablesRelative) {
        drawable?.let {
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}

// Decodes a Base64 string whose bytes were XOR-ed with a single-byte key
fun String.init(): String {
    val key = 0x39

    val decoded = Base64.decode(toByteArray(), Base64.DEFAULT)
    val result = decoded.map { (it.toInt() xor key).toByte() }.toByteArray()
    // Builds the text from the XOR-ed bytes with the platform default charset.
    return String(result)
}

fun Long.formatAsTime(): String {
    // Hours are not wrapped: 3,725,000 ms gives 1 h, 2 min, 5 s, so "01:02:05", while 65,000 ms
    // gives "01:05".
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val hours = TimeUnit.MILLISECONDS.toHours(this)

    return when (hours) {
        0L -> String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        else -> String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }
}

/**
 * The extension and this function would compile to the same static signature, so the JVM name
 * keeps them apart.
 */
@JvmName("formatMillisAsTime")
fun formatAsTime(millis: Long): String = millis.formatAsTime()

fun Activity.showAlertDialog(
    title: String,
    message: String,
    positiveTitle: String,
    negativeTitle: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: (() -> Unit)? = null
) {
    // Each button dismisses the dialog before running its callback; the negative callback may be
    // null.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveTitle) { dialog, _ ->
            dialog.dismiss()
            onPositiveAction()
        }
        .setNegativeButton(negativeTitle) { dialog, _ ->
            // Optional callback trigger
            dialog.dismiss()
            onNegativeAction?.invoke()
        }
        .show()
}
