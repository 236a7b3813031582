/*
 * Sets up the application process: it starts Koin with the app's modules, initializes the ad,
 * attribution, caller-ID and subscription SDKs, and bumps a stored launch counter. It then watches
 * each activity's lifecycle and the lifecycle of the whole process. The activity callbacks record
 * which activity is current and forward resume and pause events to Adjust. The process onStart
 * asks canLoadAd whether an app-open ad may appear, then either builds a new ad instance or
 * reloads the existing one. isAdBusy stops loads from overlapping, and a timer on the main thread
 * throws away any load that runs past the timeout.
 */
package com.alvolor.languagetranslator.freetranslation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.calldorado.Calldorado
import com.calldorado.ui.aftercall.CallerIdActivity
import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import com.welsavel.adsmanager.MaxAdAppOpen
import com.welsavel.adsmanager.MaxAdAppOpenCallback
import com.welsavel.adsmanager.MaxAdConstants
import com.welsavel.adsmanager.MaxAdManager
import com.welsavel.adsmanager.MaxAppOpenAdManager
import com.google.firebase.FirebaseApp
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.di.dataSourceModule
import com.alvolor.languagetranslator.freetranslation.core.data.repository.DataRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.di.repositoryModule
import com.alvolor.languagetranslator.freetranslation.core.datastore.tinyDbModule
import com.alvolor.languagetranslator.freetranslation.core.di.AppModule
import com.alvolor.languagetranslator.freetranslation.core.di.coroutineDispatcherModule
import com.alvolor.languagetranslator.freetranslation.core.domain.di.domainModule
import com.alvolor.languagetranslator.freetranslation.core.extension.ConstantsKT
import com.alvolor.languagetranslator.freetranslation.core.network.di.networkModule
import com.alvolor.languagetranslator.freetranslation.core.utils.TinyDB
import com.alvolor.languagetranslator.freetranslation.feature.splash.SplashActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppBase : MultiDexApplication(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Resolved from Koin on first access with no locking, so it must be read only after startKoin
     * has run in onCreate; canLoadAd reads it on the main thread.
     */
    private val dataRepository: DataRepository by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Resolved lazily in the same way; canLoadAd uses it to block ads until consent has been
     * obtained.
     */
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject(mode = LazyThreadSafetyMode.NONE)


    /**
     * The single app-open ad reused across foregrounds. Null makes the next onStart build a new
     * one, and both the load timeout and a refusal from canLoadAd reset it to null.
     */
    private var appOpenAdMax: MaxAdAppOpen? = null


    /**
     * Set in onActivityStarted and onActivityResumed. onAdLoaded checks its lifecycle state
     * instead of assuming it is still in front.
     */
    private var currentActivity: Activity? = null

    /**
     * Set to true when a load starts and back to false when loading or display fails, the ad is
     * hidden, or onAdLoaded decides not to show it. While it is true, onStart won't reload an
     * existing instance.
     */
    private var isAdBusy = false

    /**
     * The timeout callback is the only thing this class posts to the handler, so clearing the
     * handler cancels exactly that timeout.
     */
    private val handler =
        Handler(Looper.getMainLooper())// creating a handler on the main thread since we want to call the ad loader method on main thread

    /**
     * Runs when a load outlasts the timer: it drops the instance so the next allowed onStart
     * creates a fresh one.
     */
    private val callback = Runnable {
        appOpenAdMax?.destroy()
        appOpenAdMax = null
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the secondary dex files are loaded before
        // Koin or any SDK class is touched.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()

        // Has to come first, because the lazily injected fields and the module-provided classes
        // need a running Koin context.
        startKoin {
            androidContext(this@AppBase)
            modules(
                listOf(
                    AppModule.getMainModule(this@AppBase),
                    coroutineDispatcherModule,
                    repositoryModule,
                    dataSourceModule,
                    domainModule,
                    tinyDbModule,
                    networkModule
                )
            )
        }
        MaxAdManager.maxInit(this)
        // Reads the stored counter and writes it back plus one on each process creation; for
        // example, 3 becomes 4.
        TinyDB.getInstance(this)
            .putInt(
                "rateus_first_time",
                TinyDB.getInstance(this).getInt("rateus_first_time") + 1
            )
        // From here on, the activity callbacks keep currentActivity up to date, and canLoadAd
        // depends on that value.
        registerActivityLifecycleCallbacks(this)

        FirebaseApp.initializeApp(this)

        val appToken = getString(R.string.adjust_id)
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val adjustConfig = AdjustConfig(
            this,
            appToken,
            environment
        )
        // The attribution SDK is started in the production environment, with the app token read
        // from resources.
        Adjust.initSdk(adjustConfig)
        adjustConfig.logLevel = LogLevel.VERBOSE

        // The process-level onStart fires when the app as a whole comes to the foreground, not on
        // every activity start, so an ad is tried at most once per foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        Calldorado.start(this)

        // Observer mode is off and no customer user id is given, so the SDK handles purchases
        // under an anonymous profile.
        Adapty.activate(applicationContext, AdaptyConfig.Builder(getString(R.string.adapty_sdk_key)).withObserverMode(false).withCustomerUserId(null).build())


    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        // Pairs with Adjust.onPause in onActivityPaused, so each activity's resume and pause are
        // reported.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }


    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun startAdLoaderTimer(seconds: Long = MaxAdConstants.MAX_AD_LOAD_TIMEOUT) {
        // Converts seconds to milliseconds; a value of 5 posts the callback after 5000 ms.
        handler.postDelayed(callback, 1000 * seconds)
    }

    private fun stopAdLoaderTimer() {
        // A null token removes every pending post on this handler, which here means only the
        // timeout callback.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The checks run in order and the first one that fails wins. The overlay and caller-screen
     * flags are one-shot: a set flag is cleared and the ad is refused, so only that one foreground
     * is skipped. A flag stays set if an earlier check has already refused.
     */
    private fun canLoadAd(): Boolean {
        if (currentActivity == null) {
            return false
        }

        if (currentActivity is SplashActivity) {
            return false
        }

        if (currentActivity is CallerIdActivity) {
            return false
        }

        if (dataRepository.isAdsRemoved) {
            return false
        }

        if (!dataRepository.isAppInitialized) {
            return false
        }

        if (!adsConsentManagerCoordinator.isConsentObtained) {
            return false
        }

        if (MaxAppOpenAdManager.IS_OVERLAY_PERMISSION) {
            MaxAppOpenAdManager.IS_OVERLAY_PERMISSION = false
            return false
        }

        if (MaxAppOpenAdManager.IS_CALLDORADO_SCREEN) {
            MaxAppOpenAdManager.IS_CALLDORADO_SCREEN = false
            return false
        }



        // Skips ads only when the campaign session count is exactly 2 and FROM_CAMPAIGN is set.
        if (TinyDB.getInstance(this)
                .getInt(ConstantsKT.COMP_SESSION_APPOPEN) == 2 && ConstantsKT.FROM_CAMPAIGN
        ) {
            return false
        }

        return true
    }

    override fun onStart(owner: LifecycleOwner) {
        // checking if we are allowed to view ads or not before showing.
        // will destroy the ads when not allowed but will not show them
        if (!canLoadAd()) {
            // A refusal also throws away any preloaded ad, so the next allowed foreground builds a
            // new instance.
            appOpenAdMax?.destroy()
            appOpenAdMax = null
            return
        }

        // no ad instance object  then display new ad
        if (appOpenAdMax == null) {
            isAdBusy = true
            appOpenAdMax = MaxAdAppOpen(
                this,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                object : MaxAdAppOpenCallback {
                    override fun onAdLoaded() {
                        // The load finished in time, so cancel the timeout before it can destroy
                        // the instance that is about to be shown.
                        stopAdLoaderTimer()

                        // checking if our app is still in foreground or not
                        val currentActivity = currentActivity
                        // Only an AppCompatActivity exposes the lifecycle used to confirm the app
                        // is still resumed after the asynchronous load. An ad that can't be shown
                        // frees the next foreground to load again.
                        if (currentActivity !is AppCompatActivity) {
                            isAdBusy = false
                            return
                        }
                        if (!currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            isAdBusy = false
                            return
                        }

                        // isAdBusy stays true only if showAdIfReady returns true, which means an
                        // ad is on screen and onAdHidden or onAdDisplayFailed will release it
                        // later. A false or null result releases it at once.
                        isAdBusy = if (appOpenAdMax != null) {
                            appOpenAdMax?.showAdIfReady("YOUR_APP_OPEN_AD_UNIT_ID") == true
                        } else {
                            false
                        }
                    }

                    override fun onAdHidden() {
                        isAdBusy = false
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdDisplayed() {
                    }

                    override fun onAdDisplayFailed() {
                        isAdBusy = false
                    }

                    override fun onAdLoadFailed() {
                        // Nothing is loading any more, so the pending timeout is cancelled.
                        stopAdLoaderTimer()
                        isAdBusy = false
                    }

                })
            // Armed after the instance is created; if neither load callback arrives before the
            // timeout, the callback destroys the instance.
            startAdLoaderTimer()
        } else if (!isAdBusy) {// already have an ad instance object, so maybe it is already preloaded
            // This reload path runs only when no load or display is in flight. It reuses the same
            // instance and arms the timer again.
            isAdBusy = true
            appOpenAdMax?.loadAd()
            startAdLoaderTimer()
        }
    }

    override fun onTerminate() {
        // Cancels any pending timeout before the application tears down.
        destroyTimers()
        super.onTerminate()
    }

    private fun destroyTimers() {
        handler.removeCallbacksAndMessages(null)
    }

}
