package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.ComponentCallbacks;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.framework.services.Tracker;

import h.o.a.a;
import h.o.b.h_2;
import h.o.b.j_2;

/**
 * Fetches the Tracker from the owner's Koin container on each call to a(). The lazy wrapper holds
 * the result.
 */
public final class TrackerLazy extends h_2 implements a {
    public final ComponentCallbacks owner;

    @Override
    public final Object a() {
        return WifiQrHelper.getKoin(this.owner).b.b(j_2.a(Tracker.class), (i.a.b.m.a) null, (a) null);
    }

    /**
     * Qualifier and parameters are ignored; resolution always passes null for both.
     */
    public TrackerLazy(ComponentCallbacks owner, i.a.b.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
