/*
 * Koin wiring that builds a new TinyDbDaoImpl from Application on each injection.
 */
package com.alvolor.languagetranslator.freetranslation.core.datastore

import android.app.Application
import org.koin.dsl.module

val tinyDbModule = module {
	factory<TinyDbDao> { TinyDbDaoImpl(get<Application>()) }
}
