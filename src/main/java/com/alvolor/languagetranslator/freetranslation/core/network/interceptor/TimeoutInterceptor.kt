/*
 * Sets connect, read and write timeouts on the chain for each call, falling back to the chain's
 * own value for any that is left null.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Values are in milliseconds; with only readTimeoutMillis = 90000, reads wait up to 90 s while
 * connect and write keep the chain's values.
 */
class TimeoutInterceptor(
    private val connectTimeoutMillis: Int? = null,
    private val readTimeoutMillis: Int? = null,
    private val writeTimeoutMillis: Int? = null
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Unset values keep the chain's current timeouts
        val newConnectTimeoutMillis = connectTimeoutMillis ?: chain.connectTimeoutMillis()
        val newReadTimeoutMillis = readTimeoutMillis ?: chain.readTimeoutMillis()
        val newWriteTimeoutMillis = writeTimeoutMillis ?: chain.writeTimeoutMillis()
        // OkHttp allows these changes only from application interceptors.
        return chain.withConnectTimeout(newConnectTimeoutMillis, TimeUnit.MILLISECONDS)
            .withReadTimeout(newReadTimeoutMillis, TimeUnit.MILLISECONDS)
            .withWriteTimeout(newWriteTimeoutMillis, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
