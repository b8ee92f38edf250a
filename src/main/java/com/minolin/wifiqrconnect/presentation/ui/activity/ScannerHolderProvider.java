/*
 * Supplies the ScannerHolder as a Kotlin no-argument function. invoke gets the Koin container
 * linked to the owner and returns the holder it resolves. ScannerActivity wraps this in a Lazy and
 * reads and replaces the holder's scanner field on start and stop.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;
import app.modules.wifiqr.core.ScannerHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScannerHolderProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public ScannerHolderProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return WifiQrHelper.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ScannerHolder.class), null, null);
    }
}
