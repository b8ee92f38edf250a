/*
 * Supplies the AppSettings store as a Kotlin no-argument function. invoke gets the Koin container
 * linked to the owner and returns the store it resolves. ScannerActivity wraps this in a Lazy for
 * first-open and scan-count reads and writes.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;

import app.wifiqr.core.framework.services.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsStoreProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public SettingsStoreProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return WifiQrHelper.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
