package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.framework.services.AppSettings;

import h.o.a.a;
import h.o.b.h_2;
import h.o.b.j_2;

/**
 * Fetches AppSettings from the owner's Koin container when a() is called. HistoryActivity reads
 * duplicate visibility from it.
 */
public final class PreferencesLazy extends h_2 implements a {
    public final ComponentCallbacks owner;

    @Override
    public final Object a() {
        return WifiQrHelper.getKoin(this.owner).b.b(j_2.a(AppSettings.class), (i.a.b.m.a) null, (a) null);
    }

    /**
     * Qualifier and parameters are ignored; resolution always passes null for both.
     */
    public PreferencesLazy(ComponentCallbacks owner, i.a.b.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
