/*
 * Loads a paywall's data from the Adapty SDK through three chained callbacks and folds the outcome
 * into one Result. The paywall for the placement is fetched first, then its products, then its
 * AdaptyUI view configuration. Each step starts only inside the success branch of the step before
 * it. suspendCoroutine turns this callback chain into one suspend call, which resumes with either
 * an AdaptyPaywallConfig or a failure whose message names the step that failed.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.adapty.Adapty
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adapty.utils.TimeInterval
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdaptyRemoteDataSourceImpl(private val dispatchers: DispatcherProvider) : AdaptyRemoteDataSource {

    override suspend fun loadAdaptyPaywallConfig(placementId: String): Result<AdaptyPaywallConfig> =
        withContext(dispatchers.io()) {
            try {
                // Suspends until one of the nested callbacks calls resume, and the value passed to
                // resume becomes the result of this block.
                suspendCoroutine { continuation ->
                    Adapty.getPaywall(
                        placementId,
                        callback = ResultCallback { paywallResult ->
                            if (paywallResult is AdaptyResult.Success) {
                                val paywall = paywallResult.value

                                // Products are requested for the paywall fetched in the first
                                // step, so this call cannot start before that step succeeds.
                                Adapty.getPaywallProducts(
                                    paywall,
                                    ResultCallback { productResult ->
                                        if (productResult is AdaptyResult.Success) {
                                            val products = productResult.value

                                            // No load time limit is set here, so this step waits
                                            // for as long as the SDK takes to deliver the view
                                            // configuration.
                                            AdaptyUI.getViewConfiguration(
                                                paywall,
                                                loadTimeout = TimeInterval.INFINITE,
                                                ResultCallback { configResult ->
                                                    when (configResult) {
                                                        is AdaptyResult.Success -> {
                                                            // Pairs the products from the second step with the
                                                            // view configuration from the third.
                                                            val config = AdaptyPaywallConfig(
                                                                products,
                                                                configResult.value
                                                            )
                                                            continuation.resume(Result.success(config))
                                                        }

                                                        is AdaptyResult.Error -> continuation.resume(
                                                            Result.failure(Exception("Adapty Config Error"))
                                                        )
                                                    }
                                                }
                                            )
                                        } else if (productResult is AdaptyResult.Error) {
                                            // The SDK's own error is not passed on, so callers
                                            // only learn which step failed, from the exception
                                            // message.
                                            continuation.resume(Result.failure(Exception("Adapty Product Error")))
                                        }
                                    }
                                )
                            } else if (paywallResult is AdaptyResult.Error) {
                                continuation.resume(Result.failure(Exception("Adapty Paywall Error")))
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown while the chain is started or awaited are returned as a
                // failure instead of being thrown to the caller.
                Result.failure(e)
            }
        }
}
