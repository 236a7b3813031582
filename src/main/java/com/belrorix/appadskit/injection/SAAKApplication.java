/*
 * Holds one static component for the ad kit. init builds it from a context and hands the key list
 * to its SnapAppAdsKit, getSnapAppAdsKit reads it back, and destroy tears it down and clears it,
 * so getSnapAppAdsKit throws IllegalStateException before init and after destroy.
 */
package com.belrorix.appadskit.injection;

import android.content.Context;

import com.belrorix.appadskit.external.SnapAppAdsKit;

import i.o;

import java.util.List;

public final class SAAKApplication {
    public static final SAAKApplication INSTANCE = new SAAKApplication();
    public static SAAKComponent sAAKComponent;

    public static final String getSdkVersion() {
        return "1.0.0";
    }

    public static final SnapAppAdsKit getSnapAppAdsKit() {
        SAAKComponent component = sAAKComponent;
        if (component != null) {
            return component.sAAK();
        }
        throw new IllegalStateException("Unable to get MeasureKit");
    }

    /**
     * Calling init again replaces the component without destroying the previous kit.
     */
    public static final void init(Context context, List<String> apiKeys) {
        SAAKComponent component = DaggerSAAKComponent.factory().create(context);
        sAAKComponent = component;
        // If either the component or its kit is null, init falls through to the throw instead of
        // leaving a half-initialized state.
        if (component != null) {
            SnapAppAdsKit sAAK = component.sAAK();
            if (sAAK != null) {
                sAAK.init$appadskit_release(apiKeys);
                return;
            }
        }
        throw new o("Unable to initialize MeasureKit");
    }

    public static final void destroy() {
        SAAKComponent component = sAAKComponent;
        if (component != null) {
            SnapAppAdsKit sAAK = component.sAAK();
            if (sAAK != null) {
                sAAK.destroy$appadskit_release();
            }
        }
        // Cleared even when the kit was null, so a later getSnapAppAdsKit throws until init runs
        // again.
        sAAKComponent = null;
    }
}
