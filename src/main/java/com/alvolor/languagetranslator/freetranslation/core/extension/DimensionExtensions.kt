package com.alvolor.languagetranslator.freetranslation.core.extension

/**
 * Function forms of [dpToPx], for callers that pass the dp value as an argument.
 */
fun Int.getDpToPx(): Int = dpToPx

@JvmName("dpToPxOf")
fun getDpToPx(dp: Int): Int = dp.dpToPx
