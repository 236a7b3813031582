/*
 * Logs each response's status code, URL and status message at debug level, then returns the
 * response untouched, so no status is turned into an exception here.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val code = response.code
        val url = request.url.toUri()
        val msg = response.message
        Log.d("ErrorInterceptor", "code: $code url: $url msg: $msg")
        return response
    }
}
