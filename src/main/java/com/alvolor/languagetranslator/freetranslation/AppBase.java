/*
 * Sets up the process-wide application object. In onCreate it starts the dependency container,
 * creates the app-open ad manager, bumps a stored launch counter and initializes the ad and
 * attribution services. The object registers itself for activity callbacks to track the latest
 * started or resumed activity and a count of started activities; the foreground flag comes from
 * that count, and stops caused by configuration changes are ignored. When the process lifecycle
 * reports ON_START, it asks the ad manager to show an ad over the tracked activity unless the
 * stored premium flag is set.
 */
package com.alvolor.languagetranslator.freetranslation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.MobileAds;
import com.belrorix.appadskit.injection.SAAKApplication;
import com.alvolor.languagetranslator.freetranslation.utils.AppModuleDeclaration;
import com.alvolor.languagetranslator.freetranslation.utils.AppOpenAdManager;
import com.alvolor.languagetranslator.freetranslation.utils.ForegroundAdListener;

import g.a.a.y0;
import g.h.d.h_2;

import i.a0.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import k.r;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import l.b.a.a.a.d;
import l.b.c.e_2;
import l.b.c.k.c;

public final class AppBase extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Default for the launch counter when the key has never been written, so the first launch
     * stores 1.
     */
    public static final int INITIAL_COUNT;
    /**
     * Null until the first activity starts; onMoveToForeground requires it to be set by the time
     * it runs.
     */
    public Activity currentActivity;
    /**
     * Recorded by the last stopped activity and read by the next onActivityStarted, so a
     * rotation's stop and restart pair does not count as leaving and returning.
     */
    public boolean isChangingConfigurations;
    public boolean isInForeground = true;
    public boolean isInitialized = true;
    public int unusedCounterB;
    public int unusedCounterC;
    public boolean unusedFlagD;
    /**
     * Null until onCreate creates it; both checkNotNull calls on it throw a NullPointerException
     * if it is read earlier.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * The transitions 0 to 1 and 1 to 0 mark entering and leaving the foreground. For example, A
     * starts (1), B starts (2), A stops (1): the app stays in the foreground.
     */
    public int startedActivityCount;

    static {
        INITIAL_COUNT = 0;
    }

    public interface ResultCallback {
        void onComplete();
    }

    /**
     * MultiDex.install runs after super so the base context exists, and before onCreate, so
     * classes from secondary dex files are loadable during setup.
     */
    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String localClassName = activity.getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
        f_2.c(localClassName, "MainActivity", false, 2);
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String localClassName = activity.getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
        f_2.c(localClassName, "MainActivity", false, 2);
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Keeps the ad target on the activity that is actually resumed, for example after returning
     * from another activity.
     */
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
        int i = this.startedActivityCount + 1;
        this.startedActivityCount = i;
        // First visible activity that is not a configuration change
        if (i == 1 && !this.isChangingConfigurations) {
            this.isInForeground = true;
        }
        AppOpenAdManager manager = this.appOpenAdManager;
        Intrinsics.checkNotNull(manager);
        if (!manager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    /**
     * The flag is read from the stopping activity before the count drops. For a rotation, the stop
     * takes the count to 0 with the flag true, so isInForeground is untouched; the new instance
     * then starts at 1, and because the flag is still true, nothing changes there either.
     */
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean changingConfigurations = activity.isChangingConfigurations();
        this.isChangingConfigurations = changingConfigurations;
        int i = this.startedActivityCount - 1;
        this.startedActivityCount = i;
        if (i == 0 && !changingConfigurations) {
            this.isInForeground = false;
        }
    }

    /**
     * The order matters: the container is started first, then the ad manager is created, and only
     * then are callbacks and observers registered that depend on it.
     */
    public void onCreate() {
        super.onCreate();
        // Koin setup: Android context, Android modules and the app module
        final class KoinAppDeclaration extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                e_2 koinApplication = (e_2) o;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                AppBase base = AppBase.this;
                Intrinsics.checkParameterIsNotNull(koinApplication, "$this$androidContext");
                Intrinsics.checkParameterIsNotNull(base, "androidContext");
                c logger = koinApplication.a.b;
                l.b.c.k.b info = l.b.c.k.b.INFO;
                if (logger.e(info)) {
                    koinApplication.a.b.d("[init] declare Android Context");
                }
                l.b.c.a koin = koinApplication.a;
                l.b.a.a.a.b contextDeclaration = new l.b.a.a.a.b(base);
                int definitionCount = 0;
                koin.b(y0.A1(r.e(false, false, contextDeclaration, 3)));
                koinApplication.a.b(y0.A1(r.e(false, false, new d(base), 3)));
                AppBase application = AppBase.this;
                Intrinsics.checkNotNullParameter(application, "applicationClass");
                List modules = y0.A1(r.e(false, false, new AppModuleDeclaration(application), 3));
                Intrinsics.checkParameterIsNotNull(modules, "modules");
                // With INFO logging enabled, loading goes through a timed wrapper and the total
                // definition count is logged; otherwise the modules are passed straight to a.b.
                if (koinApplication.a.b.e(info)) {
                    double duration = r.c(new l.b.c.c(koinApplication, modules));
                    Iterable scopeDefinitions = koinApplication.a.a.a_4.values();
                    // Collects the size of each scope definition's c collection and sums them;
                    // scopes with 3 and 5 entries log "loaded 8 definitions".
                    ArrayList counts = new ArrayList<>(y0.V(scopeDefinitions, 10));
                    for (l.b.c.p.b scopeDefinition : (Iterable<l.b.c.p.b>) scopeDefinitions) {
                        counts.add(Integer.valueOf(scopeDefinition.c.size()));
                    }
                    Intrinsics.checkNotNullParameter(counts, "<this>");
                    for (Number number : (ArrayList<Number>) counts) {
                        definitionCount += number.intValue();
                    }
                    koinApplication.a.b.d("loaded " + definitionCount + " definitions - " + duration + " ms");
                } else {
                    koinApplication.a.b(modules);
                }
                // Context creation is likewise timed and logged only at INFO level; otherwise
                // a.a.a() is called directly.
                if (koinApplication.a.b.e(info)) {
                    double duration = r.c(new l.b.c.d(koinApplication));
                    koinApplication.a.b.d("create context - " + duration + " ms");
                } else {
                    koinApplication.a.a.a();
                }
                return Unit.INSTANCE;
            }

            public KoinAppDeclaration() {
                super(1);
            }
        }
        KoinAppDeclaration appDeclaration = new KoinAppDeclaration();
        l.b.c.g.a koinContext = new l.b.c.g.a();
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        Intrinsics.checkParameterIsNotNull(appDeclaration, "appDeclaration");
        l.b.c.g.c contextHolder = l.b.c.g.c.b;
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        // Locking the holder makes the null check and the assignment one step, so a second start
        // throws IllegalStateException instead of replacing the context.
        synchronized (contextHolder) {
            if (l.b.c.g.c.a != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
            l.b.c.g.c.a = koinContext;
        }
        e_2 koinApplication = new e_2(null);
        l.b.c.o.b scopeRegistry = koinApplication.a.a;
        Objects.requireNonNull(scopeRegistry);
        l.b.c.p.b staticScopeDefinition = l.b.c.p.b.e;
        l.b.c.n.b rootQualifier;
        l.b.c.p.b rootScopeDefinition = new l.b.c.p.b(rootQualifier = l.b.c.p.b.d, true, null, 4);
        // The root scope definition is put in the registry map, keyed by its qualifier's a value,
        // before any modules are loaded.
        scopeRegistry.a_4.put(rootQualifier.a, rootScopeDefinition);
        Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
        l.b.c.g.b startedContext = l.b.c.g.c.a;
        if (startedContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
                    .toString());
        }
        // The container application is attached to the started context before the declaration
        // runs, so the declaration fills in an already registered instance.
        startedContext.a(koinApplication);
        appDeclaration.invoke(koinApplication);
        // At DEBUG level the instance creation is timed and logged; otherwise a.a() runs without
        // timing.
        if (koinApplication.a.b.e(l.b.c.k.b.DEBUG)) {
            double duration = r.c(new l.b.c.b(koinApplication));
            koinApplication.a.b.a("instances started in " + duration + " ms");
        } else {
            koinApplication.a.a();
        }
        this.appOpenAdManager = new AppOpenAdManager();
        // Reads the int stored under "rateus_first_time" (default INITIAL_COUNT) and passes that
        // value plus one back under the same key, so the third launch stores 3.
        g.f.a.b.a(this).c("rateus_first_time", g.f.a.b.a(this).a.getInt("rateus_first_time", INITIAL_COUNT) + 1);
        // Registered only after appOpenAdManager exists, because onActivityStarted dereferences it.
        registerActivityLifecycleCallbacks(this);
        // Makes onMoveToForeground fire on the process-level ON_START, which reads currentActivity
        // and appOpenAdManager.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        MobileAds.initialize(this, AdsInitializationListener.INSTANCE);
        h_2.e(this);
        // init throws if the kit's component or instance cannot be created, which would abort
        // onCreate here.
        SAAKApplication.init(this, y0.A1("YOUR_SNAP_APP_ID"));
        Adjust.onCreate(new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production"));
        // A second, separate listener that only reports resume and pause to Adjust.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Skipped while "is_premium" is stored as true (default false); checkNotNull throws a
     * NullPointerException if no activity has started yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        if (!g.f.a.b.a(this).a.getBoolean("is_premium", false)) {
            AppOpenAdManager manager = this.appOpenAdManager;
            Intrinsics.checkNotNull(manager);
            Activity activity = this.currentActivity;
            Intrinsics.checkNotNull(activity);
            ForegroundAdListener listener = new ForegroundAdListener();
            manager.showAdIfAvailable(activity, listener);
        }
    }

    /**
     * For example, level 15 keeps the flag true, while level 20 and above set it to false.
     */
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, sent once the UI is no longer
        // visible; the higher levels (40, 60, 80) are sent while the app is in the background.
        // Only the lower, running levels set the flag back to true.
        this.isInForeground = level < 20;
    }

    /**
     * Forwards every activity's resume and pause to Adjust for session tracking; the other
     * callbacks only check their arguments for null.
     */
    public static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "p0");
        }

        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "p0");
        }

        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Adjust.onPause();
        }

        public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Adjust.onResume();
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "p0");
            Intrinsics.checkNotNullParameter(bundle, "p1");
        }

        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "p0");
        }

        public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "p0");
        }
    }
}
