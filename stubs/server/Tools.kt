// Part of the local replacements for servers that can't be had here (see TranslateServer and
// ReplicateServer): runs Debian's tools.
package stubs.server

import java.io.File

object Tools {
    /**
     * Runs a command, feeding it stdin, and returns its standard output; fails on a non-zero exit.
     */
    fun run(vararg command: String, stdin: String = ""): String {
        val process = ProcessBuilder(*command).start()
        process.outputStream.use { it.write(stdin.toByteArray()) }
        val output = process.inputStream.bufferedReader().readText()
        val error = process.errorStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "${command.first()} failed: $error" }
        return output
    }

    /**
     * Apertium's mode for a pair of language codes, or null when Debian's apertium-eng-spa has none.
     */
    fun apertiumMode(from: String, to: String): String? = when (from to to) {
        "en" to "es" -> "eng-spa"
        "es" to "en" -> "spa-eng"
        else -> null
    }

    fun translate(text: String, mode: String): String = run("apertium", "-u", mode, stdin = text).trim()

    /**
     * Speaks text with espeak-ng into a 22 050 Hz PCM16 WAV.
     */
    fun speak(text: String, voice: String, wav: File) {
        run("espeak-ng", "-v", voice, "-w", wav.path, text)
    }

    /**
     * What pocketsphinx (US English) hears in an audio file sox can read.
     */
    fun recognize(audio: File): String {
        val wav16k = File.createTempFile("speech", ".wav")
        try {
            // -D: no dither, so the same speech is always heard the same way.
            run("sox", "-D", audio.path, "-r", "16000", "-c", "1", "-b", "16", wav16k.path)
            return run("pocketsphinx_continuous", "-infile", wav16k.path, "-logfn", "/dev/null").trim()
        } finally {
            wav16k.delete()
        }
    }
}
