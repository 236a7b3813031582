/*
 * Builds the chain for reaching the kit's backend: the first method's result feeds the second, and
 * the second's result creates the SAAKInterface implementation. Each call builds a new instance,
 * and nothing is cached here.
 */
package com.belrorix.appadskit.injection;

import com.belrorix.appadskit.client.SAAKInterface;
import com.belrorix.appadskit.internal.F6;
import com.belrorix.appadskit.internal.G6;
import com.belrorix.appadskit.internal.U2;
import com.belrorix.appadskit.internal.V2;
import com.belrorix.appadskit.internal.p6;
import com.belrorix.appadskit.internal.q6;
import com.belrorix.appadskit.network.SAAKCertificatePinnerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SAAKAppModule$Companion {
    public SAAKAppModule$Companion() {
    }

    public SAAKAppModule$Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final V2 provideOkHttpClient(SAAKCertificatePinnerFactory certificatePinnerFactory) {
        U2 builder = new U2();
        // A pinner is requested from the factory on every call, so each client gets its own.
        builder.a(certificatePinnerFactory.createSAAKCertificatePinner());
        return builder.a();
    }

    public final q6 provideRetrofit(V2 okHttpClient) {
        // The base URL ends in a slash; relative paths on the interface's methods resolve against
        // it.
        return new p6().a("https://tr.snapchat.com/").a(okHttpClient).a(G6.a()).a(F6.a()).a();
    }

    public final SAAKInterface provideSAAKInterface(q6 retrofit) {
        // Passing the interface class makes the returned object implement SAAKInterface.
        return retrofit.a(SAAKInterface.class);
    }
}
