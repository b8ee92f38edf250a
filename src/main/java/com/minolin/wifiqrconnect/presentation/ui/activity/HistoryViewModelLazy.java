package com.minolin.wifiqrconnect.presentation.ui.activity;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.presentation.viewmodel.HistoryViewModel;

import e.q.i_2;

import h.o.a.a;
import h.o.b.h_2;
import h.o.b.j_2;

/**
 * Fetches HistoryViewModel for the owner through WifiQrHelper.getViewModel when a() is called.
 */
public final class HistoryViewModelLazy extends h_2 implements a {
    public final i_2 owner;

    @Override
    public Object a() {
        return WifiQrHelper.getViewModel(this.owner, j_2.a(HistoryViewModel.class), (i.a.b.m.a) null, (a) null);
    }

    /**
     * Qualifier and parameters are discarded; a() always passes null for both.
     */
    public HistoryViewModelLazy(i_2 owner, i.a.b.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
