/*
 * Koin module binding DispatcherProvider to one shared DefaultDispatcherProvider.
 */
package com.alvolor.languagetranslator.freetranslation.core.di

import org.koin.dsl.module

val coroutineDispatcherModule = module {
    single<DispatcherProvider> { DefaultDispatcherProvider() }
}
