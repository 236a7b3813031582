/*
 * Holds two string constants; as const vals they're inlined wherever they're referenced.
 */
package com.alvolor.languagetranslator.freetranslation.core.network

object SeamlessM4TConstants {
    const val TOKEN="SwFmX3t+SVBzDFBISmBYbE1IeGh0XHpubF0MSHAPa3NTTgphfVNsDQ=="
    const val VERSION="668a4fec05a887143e5fe8d45df25ec4c794dd43169b9a11562309b2d45873b0"
}
