/*
 * Builds the Koin dependency graph for the app from the application instance passed in. A few
 * shared singletons sit at the base: a repository, ad settings, an ad consent coordinator and an
 * ad manager. Screen ViewModels are declared on top of them. Each get() is filled in by the type
 * of the matching constructor parameter, using definitions from this module or any other module
 * that is loaded. A definition is built only when something first asks for it, except the eager
 * single, so the order of definitions here does not matter. A type with no definition fails only
 * at the moment it is requested.
 */
package com.alvolor.languagetranslator.freetranslation.core.di

import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import com.welsavel.adsmanager.AdsSettings
import com.welsavel.adsmanager.GoogleAdsConsentManagerCoordinator
import com.welsavel.adsmanager.MaxAdManager
import com.alvolor.languagetranslator.freetranslation.AppBase
import com.alvolor.languagetranslator.freetranslation.core.adsmanager.MaxAdsSettings
import com.alvolor.languagetranslator.freetranslation.core.data.repository.DataRepository
import com.alvolor.languagetranslator.freetranslation.feature.AdsViewModel
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.PaywallViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.AiTranslateViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2st.S2STViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2tt.S2TTViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2st.T2STViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.T2TTViewModel
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.results.T2TTResultsViewModel
import com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive.CameraLiveViewModel
import com.alvolor.languagetranslator.freetranslation.feature.camera.cropper.CropperViewModel
import com.alvolor.languagetranslator.freetranslation.feature.camera.mediapicker.MediaPickerViewModel
import com.alvolor.languagetranslator.freetranslation.feature.camera.results.CameraResultsViewModel
import com.alvolor.languagetranslator.freetranslation.feature.chooselanguage.ChooseLanguageViewModel
import com.alvolor.languagetranslator.freetranslation.feature.conversation.ConversationViewModel
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeViewModel
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogViewModel
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.PhrasebookViewModel
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category.PhrasebookCategoryViewModel
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.result.PhrasebookResultsViewModel
import com.alvolor.languagetranslator.freetranslation.feature.splash.SplashViewModel
import com.alvolor.languagetranslator.freetranslation.feature.translate.TranslateViewModel
import com.alvolor.languagetranslator.freetranslation.feature.translate.results.TranslateResultsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    /**
     * Returns a new Module every time it is called, and its lambdas capture applicationClass, so
     * every definition that uses it refers to the instance passed here.
     */
    fun getMainModule(applicationClass: AppBase): Module {
        return module {

            // Created when Koin starts: nothing resolves this definition's return type, so a lazy
            // single would never initialize the configs.
            single(createdAtStart = true) {
                RemoteConfigUtil.initializeConfigs()
            }

            // Only one DataRepository is created and every consumer shares it. The first argument
            // is the captured application, not a lookup, and the second is resolved from the
            // graph.
            single { DataRepository(applicationClass, get()) }

            // This is registered only under the AdsSettings type, so constructors must declare
            // AdsSettings and not MaxAdsSettings. Asking for the concrete class finds no
            // definition.
            single<AdsSettings> { MaxAdsSettings(get(), get()) }

            // Like the binding above, this one is visible only through the
            // AdsConsentManagerCoordinator interface type.
            single<AdsConsentManagerCoordinator> {
                GoogleAdsConsentManagerCoordinator(
                    get()
                )
            }

            // This one has no interface binding, so consumers must request MaxAdManager by its
            // concrete class.
            single { MaxAdManager(get()) }

            // The viewModel definitions create one instance per ViewModelStoreOwner, and that
            // instance survives configuration changes. The five get() calls are resolved when the
            // screen first requests its ViewModel.
            viewModel { SplashViewModel(get(), get(), get(), get(), get()) }

            viewModel { ChooseLanguageViewModel(get()) }

            viewModel { TranslateViewModel(get(), get(), get()) }

            viewModel { ChooseLanguageBottomSheetDialogViewModel(get()) }

            viewModel { ConversationViewModel(get(), get(), get()) }

            // This ViewModel takes no dependencies, so resolving it can never fail on a missing
            // definition.
            viewModel { PhrasebookViewModel() }

            viewModel { PhrasebookCategoryViewModel(get(), get()) }

            viewModel { PhrasebookResultsViewModel(get(), get()) }

            viewModel { MediaPickerViewModel(get()) }

            viewModel { CropperViewModel(get(), get(), get(), get()) }

            viewModel { CameraResultsViewModel(get(), get(), get()) }

            viewModel { TranslateResultsViewModel(get(), get(), get()) }

            viewModel { CameraLiveViewModel(get(), get()) }

            viewModel { T2TTViewModel(get(), get(), get()) }

            viewModel { T2STViewModel(get(), get(), get(), get()) }

            viewModel { T2TTResultsViewModel(get(), get(), get()) }

            viewModel { S2STViewModel(get(), get(), get(), get()) }

            viewModel { S2TTViewModel(get(), get(), get(), get()) }

            viewModel { AiTranslateViewModel(get()) }

            viewModel { AdsViewModel(get(), get()) }

            viewModel { PaywallViewModel(get(), get(), get()) }

            // This is the last definition, and adding a new screen means adding a line like this
            // inside the same module block.
            viewModel { HomeViewModel(get()) }
        }
    }
}
