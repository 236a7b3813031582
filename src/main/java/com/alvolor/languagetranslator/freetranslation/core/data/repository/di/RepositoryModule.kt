/*
 * Registers the repository layer with Koin, binding each repository interface to its
 * implementation so callers inject the interface type. Every binding is a factory, so each
 * injection builds a new implementation object. Constructor arguments come from get(), which Koin
 * resolves by parameter type, so each such type must be defined in another loaded module or
 * resolution fails when the repository is first requested.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository.di

import com.alvolor.languagetranslator.freetranslation.core.data.repository.AdaptyRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AdaptyRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.FileRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.FileRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.MediaRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.MediaRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.PhrasebookRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.PhrasebookRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TextRecognitionRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TextRecognitionRepositoryImpl
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TranslatorRepositoryImpl
import org.koin.dsl.module

/**
 * Nothing here is built until the module is loaded and a repository is requested, so the order of
 * the blocks below does not matter.
 */
val repositoryModule = module {
    // The generic type is the lookup key: asking Koin for SettingsRepositoryImpl itself would not
    // match this definition.
    factory<SettingsRepository> {
        SettingsRepositoryImpl(get(), get())
    }

    factory<LanguageRepository> {
        LanguageRepositoryImpl(get(), get())
    }

    factory<PhrasebookRepository> {
        PhrasebookRepositoryImpl(get(), get())
    }

    factory<MediaRepository> {
        MediaRepositoryImpl(get(), get())
    }

    factory<TextRecognitionRepository> {
        TextRecognitionRepositoryImpl(get(), get())
    }

    factory<TranslatorRepository> {
        TranslatorRepositoryImpl(get(), get())
    }
    factory<AiTranslatorRepository> {
        // Each get() takes its type from the matching constructor parameter, so a new parameter
        // without a default needs another get() here.
        AiTranslatorRepositoryImpl(get(), get(), get(), get(), get())
    }
    factory<FileRepository> {
        FileRepositoryImpl(get(), get(), get())
    }

    // As a factory, instance fields of AdaptyRepositoryImpl are not shared between two injections
    // of AdaptyRepository.
    factory<AdaptyRepository> {
        AdaptyRepositoryImpl(get(), get(), get())
    }
}
