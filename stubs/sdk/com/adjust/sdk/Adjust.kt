// Stand-in for the Adjust attribution SDK (a service that is not rebuilt here): it sends nothing.
package com.adjust.sdk

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

object Adjust {
    fun initSdk(adjustConfig: AdjustConfig) {}

    fun onResume() {}

    fun onPause() {}
}
