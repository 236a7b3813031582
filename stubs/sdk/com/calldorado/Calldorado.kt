// Stand-in for the Calldorado caller-ID SDK (a service that is not rebuilt here): starting it does
// nothing, and its settings screen is the plain CallerIdActivity.
package com.calldorado

import android.content.Context
import android.content.Intent
import com.calldorado.ui.aftercall.CallerIdActivity

object Calldorado {
    @JvmStatic
    fun start(context: Context) {}

    @JvmStatic
    fun createSettingsActivity(context: Context) {
        context.startActivity(Intent(context, CallerIdActivity::class.java))
    }
}
