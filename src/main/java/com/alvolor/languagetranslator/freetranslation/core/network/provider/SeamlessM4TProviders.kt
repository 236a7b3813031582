/*
 * Builds the SeamlessM4T networking stack by hand. The timeout and logging providers supply
 * interceptors, and provideSeamlessM4TOkHttpClient puts them in a fixed chain with the values and
 * error interceptors. provideSeamlessM4TApi then wraps that client in Retrofit with a Gson
 * converter to create the API interface.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.provider

import com.alvolor.languagetranslator.freetranslation.BuildConfig
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.core.network.api.SeamlessM4TApi
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.ErrorInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.SeamlessM4TValuesInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.TimeoutInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun provideSeamlessM4TOkHttpClient(
    seamlessM4TValuesInterceptor: SeamlessM4TValuesInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    errorInterceptor: ErrorInterceptor,
    timeoutInterceptor: TimeoutInterceptor
): OkHttpClient {
    val builder = OkHttpClient.Builder()

    // Application interceptors run in the order they are added. The timeout interceptor sees each
    // request first. The error interceptor sits last, nearest the network, so it gets each
    // response before the others do.
    builder.addInterceptor(timeoutInterceptor)
    builder.addInterceptor(seamlessM4TValuesInterceptor)
    builder.addInterceptor(loggingInterceptor)
    builder.addInterceptor(errorInterceptor)
    return builder.build()
}

fun provideTimeoutInterceptor(): TimeoutInterceptor {
    val connectTimeoutMillis: Int = 30 * 1000
    // The read limit is three times the others: 3 * 30 * 1000 = 90000 ms, against 30000 ms for
    // connect and write.
    val readTimeoutMillis: Int = 3 * 30 * 1000
    val writeTimeoutMillis: Int = 30 * 1000
    return TimeoutInterceptor(
        connectTimeoutMillis = connectTimeoutMillis,
        readTimeoutMillis = readTimeoutMillis,
        writeTimeoutMillis = writeTimeoutMillis
    )
}

fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    val loggingInterceptor = HttpLoggingInterceptor()
    // At level NONE this interceptor logs nothing, though it stays in the chain.
    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    return loggingInterceptor
}

fun provideSeamlessM4TApi(
    client: OkHttpClient,
): SeamlessM4TApi {
    val retrofit = Retrofit.Builder()
        .client(client)
        // A system property may point the client at another server, as the local stand-in does.
        .baseUrl(System.getProperty("seamless.m4t.url", BuildConfig.SEAMLESS_M4T_URL))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
    return retrofit.create(SeamlessM4TApi::class.java)
}
