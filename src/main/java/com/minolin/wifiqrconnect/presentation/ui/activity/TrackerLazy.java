package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.framework.services.Tracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches the Tracker from the owner's Koin container on each call to invoke(). The lazy wrapper holds
 * the result.
 */
public final class TrackerLazy extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    @Override
    public final Object invoke() {
        return WifiQrHelper.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null);
    }

    /**
     * Qualifier and parameters are ignored; resolution always passes null for both.
     */
    public TrackerLazy(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
