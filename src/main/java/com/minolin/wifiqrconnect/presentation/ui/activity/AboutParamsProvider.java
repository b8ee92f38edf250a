/*
 * Supplies AboutParams as a Kotlin no-argument function. invoke gets the Koin container linked to
 * the owner and returns the AboutParams it resolves. ScannerActivity wraps this in a Lazy, so the
 * lookup runs on first use.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import lib.common.about.params.AboutParams;
import app.wifiqr.core.WifiQrHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AboutParamsProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public AboutParamsProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return WifiQrHelper.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AboutParams.class), null, null);
    }
}
