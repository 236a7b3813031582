/*
 * Produces the device profile for the kit. A DeviceInfo built from the context, Build fields and
 * clocks is combined through R1.a.a with the advertising id pair from
 * getGaidAndLimitAdTrackingEnabled, and then a2.a() and t.a are applied to the result. The context
 * may be null, in which case only the package name is missing.
 */
package com.belrorix.appadskit.provider;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.belrorix.appadskit.internal.O;
import com.belrorix.appadskit.internal.R1;
import com.belrorix.appadskit.internal.a2;
import com.belrorix.appadskit.internal.t;
import com.belrorix.appadskit.internal.u;
import com.belrorix.appadskit.internal.v;
import com.belrorix.appadskit.model.DeviceInfo;

import kotlin.Pair;

import java.util.Arrays;

public final class SAAKConfigProviderImpl implements SAAKConfigProvider {
    public final Context context;

    /**
     * Only exceptions thrown while O.b or c are being called reach the catch; in that case the
     * message is logged and a fixed id is paired with a limit flag of false.
     */
    public final O<Pair<String, Boolean>> getGaidAndLimitAdTrackingEnabled() {
        try {
            O adIdSingle = O.b(new u(this));
            return adIdSingle.c(v.a);
        } catch (Exception e) {
            String error = "Unable to get ad id ";
            Log.d("SAAKConfigProvider", error + e.getMessage());
            Boolean limitAdTrackingEnabled = Boolean.valueOf(false);
            // Fall back to the all-zero advertising id
            return O.a(new Pair("00000000-0000-0000-0000-000000000000", limitAdTrackingEnabled));
        }
    }

    @Override
    public O<DeviceInfo> configureWithDeviceInfo() {
        Context appContext = this.context;
        // The package name stays null when no context was given.
        String packageName = appContext != null ? appContext.getPackageName() : null;
        // Joins manufacturer and model with a slash, for example "Google" and "Pixel 7" give
        // "Google/Pixel 7".
        String deviceModel = String.format("%s/%s", Arrays.copyOf(new Object[]{Build.MANUFACTURER, Build.MODEL}, 2));
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Uptime does not count deep sleep, unlike elapsedRealtime below.
        long uptime = SystemClock.uptimeMillis();
        // Wall-clock time minus the time since boot, deep sleep included, gives the approximate
        // boot time in epoch milliseconds. For example, 1,700,000,003,600,000 minus 3,600,000 ms
        // since boot is 1,700,000,000,000.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The system property may be null and is passed through unchanged.
        String property = System.getProperty("http.agent");
        // The first two DeviceInfo arguments are always false and an empty string here.
        O deviceInfoSingle = O.a(new DeviceInfo(false, "", packageName, deviceModel, sdkVersion, uptime, currentTimeMillis - elapsedRealtime, property));
        O configWithDeviceInfo = R1.a.a(deviceInfoSingle, getGaidAndLimitAdTrackingEnabled());
        O scheduled = configWithDeviceInfo.b(a2.a());
        return scheduled.c(t.a);
    }

    /**
     * A null context is accepted; configureWithDeviceInfo then builds the profile without a
     * package name.
     */
    public SAAKConfigProviderImpl(Context context) {
        this.context = context;
    }
}
