package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.framework.services.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches AppSettings from the owner's Koin container when invoke() is called. HistoryActivity reads
 * duplicate visibility from it.
 */
public final class PreferencesLazy extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    @Override
    public final Object invoke() {
        return WifiQrHelper.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }

    /**
     * Qualifier and parameters are ignored; resolution always passes null for both.
     */
    public PreferencesLazy(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
