package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.modules.wifiqr.WifiQrHelper;

import app.modules.wifiqr.core.service.AppSettings;

import h.o.a.a;
import h.o.b.h_2;
import h.o.b.j_2;

/**
 * Supplies AppSettings from the owner's Koin container; the qualifier and parameters arguments are
 * ignored, so no qualifier is passed on.
 */
public final class SettingsStoreProvider extends h_2 implements a {
    public final ComponentCallbacks owner;

    public SettingsStoreProvider(ComponentCallbacks owner, i.a.b.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        ComponentCallbacks componentCallbacks = this.owner;
        return WifiQrHelper.getKoin(componentCallbacks).b.b(j_2.a(AppSettings.class), null, null);
    }
}
