/*
 * Registers both domain use cases as Koin singletons, each built with the Context the container
 * resolves.
 */
package com.alvolor.languagetranslator.freetranslation.core.domain.di

import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.domain.IsCalldoradoPermissionsGrantedUseCase

import org.koin.dsl.module

val domainModule = module {
    single { HasNetworkConnectionUseCase(get()) }
    single { IsCalldoradoPermissionsGrantedUseCase(get()) }
}
