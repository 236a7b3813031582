package com.alvolor.languagetranslator.freetranslation.host

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.core.media.AudioPlayer
import com.alvolor.languagetranslator.freetranslation.core.media.AudioRecorder
import com.alvolor.languagetranslator.freetranslation.core.utils.SingletonHolder
import com.alvolor.languagetranslator.freetranslation.core.utils.TinyDB
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ReplicateServer
import stubs.server.TranslateServer
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of running the app under Robolectric, as Android would: it starts the servers'
 * local replacements, the manifest's providers and the device stand-ins, launches the manifest's
 * launcher activity, starts the activities the app asks for, finishes the ones that finish,
 * answers permission requests, and reads the screen.
 */
class Host {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val answered = mutableSetOf<Any>()

    /**
     * Every intent the app started, including those no activity of the app answers (links,
     * shares, dictation).
     */
    val startedIntents = mutableListOf<Intent>()

    val top: Activity get() = stack.last().get()

    /**
     * What a permission request answers: every permission granted, unless set otherwise.
     */
    var grantPermissions = true

    init {
        resetSingletons()
        startServers()
        setOnline(true)
        startProviders()
        // The phone's devices and the photos in its gallery (-Dgallery.images, comma separated).
        MediaStoreStandIn.install()
        System.getProperty("gallery.images")?.split(",")?.filter { it.isNotBlank() }?.forEach { MediaStoreStandIn.add(File(it)) }
        CameraStandIn.install()
    }

    /**
     * Android starts the manifest's content providers with the app; Robolectric doesn't.
     */
    private fun startProviders() {
        val application = RuntimeEnvironment.getApplication()
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
            .providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>)
            }
    }

    /**
     * The phone's connection: Wi-Fi with internet, or none.
     */
    fun setOnline(online: Boolean) {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(connectivityManager)
        shadow.setDefaultNetworkActive(online)
        shadow.setActiveNetworkInfo(if (online) connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) else null)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivityManager.activeNetwork?.let { shadow.setNetworkCapabilities(it, capabilities) }
    }

    fun launch(): Activity {
        val application = RuntimeEnvironment.getApplication()
        start(application.packageManager.getLaunchIntentForPackage(application.packageName)!!)
        return settle()
    }

    fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): T {
        start(intent?.setClass(RuntimeEnvironment.getApplication(), activity)
            ?: Intent(RuntimeEnvironment.getApplication(), activity))
        settle()
        @Suppress("UNCHECKED_CAST")
        return stack.first { activity.isInstance(it.get()) }.get() as T
    }

    /**
     * Runs the main looper until the app waits for the user, following started and finished
     * activities and permission requests on the way. Returns the activity on top.
     */
    fun settle(): Activity {
        while (true) {
            idle()
            val application = shadowOf(RuntimeEnvironment.getApplication())
            val next = application.nextStartedActivity
            when {
                next != null -> start(next)
                stack.isNotEmpty() && answerPermissions() -> Unit
                stack.isNotEmpty() && top.isFinishing -> {
                    stack.removeAt(stack.lastIndex).pause().stop().destroy()
                    stack.lastOrNull()?.restart()?.resume()
                }
                else -> return top
            }
        }
    }

    /**
     * Runs the main looper for a while, giving background work time to post its results. The
     * looper's clock stands still: callers move it when they mean time to pass.
     */
    fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }

    /**
     * Settles until condition holds, for at most timeoutMs.
     */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out on ${top.javaClass.simpleName}: ${texts()}" }
            settle()
        }
        return top
    }

    /**
     * Clicks the first shown view whose text or description is label, then settles.
     */
    fun click(label: String): Activity {
        val view = find(label) ?: error("No view shows \"$label\" on ${top.javaClass.simpleName}: ${texts()}")
        var clickable: View = view
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
        return settle()
    }

    /**
     * Types text into the first shown text field, then settles.
     */
    fun type(text: String): Activity {
        roots().flatMap { views(it) }.filterIsInstance<EditText>().first { it.isShown }.setText(text)
        return settle()
    }

    /**
     * Clicks the shown view with this id, then settles.
     */
    fun click(id: Int): Activity {
        view<View>(id).performClick()
        return settle()
    }

    /**
     * The shown view with this id, in the window on top first.
     */
    fun <T : View> view(id: Int): T = roots().firstNotNullOfOrNull { root ->
        views(root).firstOrNull { it.id == id && it.isShown }
    }?.let {
        @Suppress("UNCHECKED_CAST")
        it as T
    } ?: error("No view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} shown: ${texts()}")

    /**
     * The shown view with this text or description, scrolling lists down to it when needed.
     */
    fun find(label: String): View? {
        fun shown() = roots().flatMap { views(it) }.filter {
            it.isShown && ((it as? TextView)?.text?.toString() == label || it.contentDescription?.toString() == label)
        }.let { labelled -> labelled.firstOrNull { it.isClickable } ?: labelled.firstOrNull() }
        shown()?.let { return it }
        for (list in roots().flatMap { views(it) }.filterIsInstance<RecyclerView>().filter { it.isShown }) {
            list.scrollToPosition(0)
            idle()
            while (true) {
                shown()?.let { return it }
                if (!list.canScrollVertically(1)) break
                list.scrollBy(0, list.height / 2)
                idle()
            }
        }
        return null
    }

    /**
     * The root views of the top activity's window and of the windows above it (dialogs), top
     * first.
     */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { windows ->
        val all = windows.viewRootNames.map { windows.getRootView(it) }
        all.drop(all.indexOf(top.window.decorView).coerceAtLeast(0)).reversed()
    }

    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it.isShown && it is TextView && it.text.isNotBlank() }
        .map { (it as TextView).text.toString() }

    /**
     * Draws the window of the activity on top into a PNG; needs Robolectric's native graphics.
     */
    fun screenshot(file: File) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun finishAll() {
        while (stack.isNotEmpty()) stack.removeAt(stack.lastIndex).pause().stop().destroy()
    }

    private fun start(intent: Intent) {
        startedIntents.add(intent)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) finishAll()
        val className = intent.component?.className ?: RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(intent, 0)?.activityInfo?.name
        if (className == null) return
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() else Unit }
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(className) as Class<Activity>
        stack.add(Robolectric.buildActivity(activity, intent).setup())
        stack.dropLast(1).filter { it.get().isFinishing }.forEach {
            stack.remove(it)
            it.pause().stop().destroy()
        }
    }

    /**
     * Answers the app's permission request as the system's dialog does, through the activity's
     * result dispatch, so the activity takes further requests afterwards.
     */
    private fun answerPermissions(): Boolean {
        val request = shadowOf(top).lastRequestedPermission ?: return false
        if (!answered.add(request)) return false
        val permissions = request.requestedPermissions
        if (grantPermissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val result = if (grantPermissions) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answer = Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result })
        Activity::class.java.getDeclaredMethod(
            "dispatchActivityResult", String::class.java, Int::class.java, Int::class.java,
            Intent::class.java, String::class.java
        ).apply { isAccessible = true }
            .invoke(top, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "host")
        return true
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        /**
         * A new process starts without the singletons of the last one; Robolectric keeps statics
         * between tests, so they are dropped here (the preferences TinyDB reads stay on disk).
         */
        fun resetSingletons() {
            for (holder in listOf(TinyDB, AudioRecorder, AudioPlayer)) {
                val type = holder.javaClass.enclosingClass
                val constructor = type.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
                SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(holder, null)
                SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
                    .set(holder, { context: Context -> constructor.newInstance(context) })
            }
        }

        private var servers: Pair<TranslateServer, ReplicateServer>? = null

        /**
         * Starts the local replacements once per JVM and points the app at them.
         */
        fun startServers() {
            val (translate, replicate) = servers ?: (TranslateServer() to ReplicateServer()).also { servers = it }
            System.setProperty("translate.url", translate.url)
            System.setProperty("seamless.m4t.url", replicate.url)
        }
    }
}
