// Stands in for the phone's GPU driver (EGL's JNI binding, android-all's gles_jni), which the JVM
// lacks. Robolectric loads javax.microedition.khronos.* outside its sandbox, so it can't shadow
// EGL; these classes come before android-all's on the test class path, and EGLContext.getEGL() and
// EGL10's constants use them. The EGL has one display and one config whose largest pbuffer is 4096
// pixels: the texture limit canhub's cropper reads before it decodes a photo. Nothing else asks
// the GPU, so the other calls are unsupported.
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL

private fun unsupported(): Nothing = throw UnsupportedOperationException("no GPU here")

/**
 * EGL10's EGL_NO_CONTEXT; no context is ever made.
 */
class EGLContextImpl(private val handle: Long) : EGLContext() {
    override fun getGL(): GL = unsupported()
}

class EGLImpl : EGL10 {
    private val display = object : EGLDisplay() {}

    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay = display
    override fun eglInitialize(display: EGLDisplay?, version: IntArray?) = true
    override fun eglTerminate(display: EGLDisplay?) = true

    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, size: Int, count: IntArray): Boolean {
        count[0] = 1
        if (configs != null && size > 0) configs[0] = object : EGLConfig() {}
        return true
    }

    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray): Boolean {
        value[0] = if (attribute == EGL10.EGL_MAX_PBUFFER_WIDTH) 4096 else 0
        return true
    }

    override fun eglChooseConfig(d: EGLDisplay?, a: IntArray?, c: Array<EGLConfig?>?, s: Int, n: IntArray?): Boolean = unsupported()
    override fun eglCopyBuffers(d: EGLDisplay?, s: EGLSurface?, p: Any?): Boolean = unsupported()
    override fun eglCreateContext(d: EGLDisplay?, c: EGLConfig?, s: EGLContext?, a: IntArray?): EGLContext = unsupported()
    override fun eglCreatePbufferSurface(d: EGLDisplay?, c: EGLConfig?, a: IntArray?): EGLSurface = unsupported()
    override fun eglCreatePixmapSurface(d: EGLDisplay?, c: EGLConfig?, p: Any?, a: IntArray?): EGLSurface = unsupported()
    override fun eglCreateWindowSurface(d: EGLDisplay?, c: EGLConfig?, w: Any?, a: IntArray?): EGLSurface = unsupported()
    override fun eglDestroyContext(d: EGLDisplay?, c: EGLContext?): Boolean = unsupported()
    override fun eglDestroySurface(d: EGLDisplay?, s: EGLSurface?): Boolean = unsupported()
    override fun eglGetCurrentContext(): EGLContext = unsupported()
    override fun eglGetCurrentDisplay(): EGLDisplay = unsupported()
    override fun eglGetCurrentSurface(r: Int): EGLSurface = unsupported()
    override fun eglGetError(): Int = unsupported()
    override fun eglMakeCurrent(d: EGLDisplay?, w: EGLSurface?, r: EGLSurface?, c: EGLContext?): Boolean = unsupported()
    override fun eglQueryContext(d: EGLDisplay?, c: EGLContext?, a: Int, v: IntArray?): Boolean = unsupported()
    override fun eglQueryString(d: EGLDisplay?, n: Int): String = unsupported()
    override fun eglQuerySurface(d: EGLDisplay?, s: EGLSurface?, a: Int, v: IntArray?): Boolean = unsupported()
    override fun eglSwapBuffers(d: EGLDisplay?, s: EGLSurface?): Boolean = unsupported()
    override fun eglReleaseThread(): Boolean = unsupported()
    override fun eglWaitGL(): Boolean = unsupported()
    override fun eglWaitNative(e: Int, b: Any?): Boolean = unsupported()
}
