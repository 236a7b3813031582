/*
 * Binds each data-source interface to its implementation for Koin injection. Constructor
 * dependencies (TinyDbDao, Context, SeamlessM4TApi, DispatcherProvider) are looked up through
 * get() only when a binding is resolved. Each of those types must be declared in another loaded
 * module, or resolution fails at injection time. Eight bindings are factories and two are singles,
 * so only the Adapty sources keep state shared across consumers.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.di

import android.content.Context
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.AdaptyLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.AdaptyLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.FileLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.FileLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.LanguageLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.LanguageLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.MediaLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.MediaLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.PhrasebookLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.PhrasebookLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.SettingsLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.SettingsLocalDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AdaptyRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AdaptyRemoteDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AiTranslatorRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AiTranslatorRemoteDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.FileRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.FileRemoteDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.TranslatorRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.TranslatorRemoteDataSourceImpl
import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDao
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.network.api.SeamlessM4TApi
import org.koin.dsl.module

/**
 * Every definition but AdaptyLocalDataSource needs a DispatcherProvider to resolve.
 */
val dataSourceModule = module {
    // As a factory, each injection builds a new instance, so nothing held inside one is shared
    // with other consumers.
    factory<LanguageLocalDataSource> {
        LanguageLocalDataSourceImpl(
            tinyDbDao = get<TinyDbDao>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    // Reads the same TinyDbDao type as the language source, so both sit over one storage
    // abstraction while still being separate instances.
    factory<SettingsLocalDataSource> {
        SettingsLocalDataSourceImpl(
            tinyDbDao = get<TinyDbDao>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    // Context must be in the graph, for example through Koin's androidContext(), or this binding
    // and the media and file ones below cannot resolve.
    factory<PhrasebookLocalDataSource> {
        PhrasebookLocalDataSourceImpl(
            context = get<Context>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    factory<MediaLocalDataSource> {
        MediaLocalDataSourceImpl(
            context = get<Context>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    // Takes no API client here, unlike the two remote sources that follow.
    factory<TranslatorRemoteDataSource> {
        TranslatorRemoteDataSourceImpl(
            dispatchers = get<DispatcherProvider>()
        )
    }

    // Both this and the file remote source resolve SeamlessM4TApi; whether they share one client
    // depends on how that type is declared.
    factory<AiTranslatorRemoteDataSource> {
        AiTranslatorRemoteDataSourceImpl(
            seamlessM4TApi = get<SeamlessM4TApi>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    factory<FileRemoteDataSource> {
        FileRemoteDataSourceImpl(
            api = get<SeamlessM4TApi>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    factory<FileLocalDataSource> {
        FileLocalDataSourceImpl(
            context = get<Context>(),
            dispatchers = get<DispatcherProvider>()
        )
    }

    // A single is created lazily on first request and then reused for the container's lifetime, so
    // every consumer sees the same state.
    single<AdaptyLocalDataSource> {
        AdaptyLocalDataSourceImpl()
    }

    // Also a single, so its dispatchers are resolved once, when it is first requested.
    single<AdaptyRemoteDataSource> {
        AdaptyRemoteDataSourceImpl(
            dispatchers = get<DispatcherProvider>()
        )
    }
}
