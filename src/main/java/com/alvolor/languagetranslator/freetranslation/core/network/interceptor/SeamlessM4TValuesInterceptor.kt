/*
 * Adds a bearer token from the `init` extension, a "Prefer: wait" header and a JSON content type
 * to every outgoing request.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.interceptor

import com.alvolor.languagetranslator.freetranslation.core.extension.init
import okhttp3.Interceptor
import okhttp3.Response

class SeamlessM4TValuesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // `header` replaces any existing Content-Type, while `addHeader` appends next to any
        // values already present.
        val builder = request.newBuilder()
            .addHeader("Authorization", "Bearer " + "".init())
            .addHeader("Prefer", "wait")
            .header("Content-Type", "application/json")
        return chain.proceed(builder.build())
    }
}
