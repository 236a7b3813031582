/*
 * Shows a short toast with the given text. The plain function form serves callers that pass the
 * Context as an argument.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)
