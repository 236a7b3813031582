package com.alvolor.languagetranslator.freetranslation.host

import android.os.Looper
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app from its launcher as a user would, clicking the
 * labels given in -Dstart.clicks (comma separated) one after another ("type:some text" types into
 * the text field shown), then prints the texts of the
 * screen it reached and saves target/start.png. -Dstart.runs=2 starts the app again in the same
 * install after the first run; "|" in start.clicks separates the clicks of each run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun start() {
        val host = Host()
        val clicks = System.getProperty("start.clicks").orEmpty().split("|")
        repeat(System.getProperty("start.runs", "1").toInt()) { run ->
            if (run > 0) {
                host.finishAll()
                Host.resetSingletons()
            }
            var activity = host.launch()
            println("START run ${run + 1}: ${activity.javaClass.simpleName}")
            clicks.getOrElse(run) { "" }.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { label ->
                val toasts = ShadowToast.shownToastCount()
                activity = if (label.startsWith("type:")) host.type(label.removePrefix("type:")) else host.click(label)
                // Two seconds pass, as a user waits: the servers reply and the app's clock moves.
                repeat(10) {
                    Thread.sleep(200)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                    activity = host.settle()
                }
                println("START clicked \"$label\": ${activity.javaClass.simpleName}")
                if (ShadowToast.shownToastCount() > toasts) println("START toast: ${ShadowToast.getTextOfLatestToast()}")
            }
        }
        println("START screen ${host.top.javaClass.simpleName}: ${host.texts()}")
        host.screenshot(File("target/start.png"))
        println("START screenshot target/start.png")
    }
}
