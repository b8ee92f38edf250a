package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.modules.wifiqr.core.service.Tracker;
import app.modules.wifiqr.WifiQrHelper;

import h.o.a.a;
import h.o.b.h_2;
import h.o.b.j_2;

/**
 * Supplies Tracker from the owner's Koin container; the qualifier and parameters arguments are
 * ignored, so none are passed.
 */
public final class AnalyticsTrackerProvider extends h_2 implements a {
    public final ComponentCallbacks owner;

    public AnalyticsTrackerProvider(ComponentCallbacks owner, i.a.b.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        ComponentCallbacks componentCallbacks = this.owner;
        return WifiQrHelper.getKoin(componentCallbacks).b.b(j_2.a(Tracker.class), null, null);
    }
}
