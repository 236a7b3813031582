package com.alvolor.languagetranslator.freetranslation.core.network

/**
 * Each taskName is a readable label that begins with its constant's own name.
 */
enum class SeamlessM4TTask(val taskName: String){
    S2ST("S2ST (Speech to Speech translation)"),
    S2TT("S2TT (Speech to Text translation)"),
    T2ST("T2ST (Text to Speech translation)"),
    T2TT("T2TT (Text to Text translation)"),
    ASR("ASR (Automatic Speech Recognition)"),
}
