/*
 * Registers the networking objects with Koin as singletons: three interceptors, a logging
 * interceptor, one OkHttpClient built from them, and the SeamlessM4TApi built on that client. Koin
 * runs each single's block only when it's first requested, so the order of declarations here
 * doesn't matter.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.di

import com.alvolor.languagetranslator.freetranslation.core.network.api.SeamlessM4TApi
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.ErrorInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.SeamlessM4TValuesInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.interceptor.TimeoutInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.provider.provideLoggingInterceptor
import com.alvolor.languagetranslator.freetranslation.core.network.provider.provideSeamlessM4TApi
import com.alvolor.languagetranslator.freetranslation.core.network.provider.provideSeamlessM4TOkHttpClient
import com.alvolor.languagetranslator.freetranslation.core.network.provider.provideTimeoutInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

val networkModule = module {

    single<OkHttpClient> {
        // Each get() takes its type from the matching parameter, and each type needs exactly one
        // definition in the graph or building the client fails.
        provideSeamlessM4TOkHttpClient(get(), get(),get(),get())
    }
    single<TimeoutInterceptor> {
        provideTimeoutInterceptor()
    }
    single<HttpLoggingInterceptor> {
        provideLoggingInterceptor()
    }
    single<SeamlessM4TApi> {
        // Because get() resolves to a single, every API call shares one instance.
        provideSeamlessM4TApi(get())
    }
    single<SeamlessM4TValuesInterceptor> {
        SeamlessM4TValuesInterceptor()
    }
    single<ErrorInterceptor> {
        ErrorInterceptor()
    }
}
