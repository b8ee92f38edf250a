package com.minolin.wifiqrconnect.presentation.ui.activity;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.presentation.viewmodel.HistoryViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches HistoryViewModel for the owner through WifiQrHelper.getViewModel when invoke() is called.
 */
public final class HistoryViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        return WifiQrHelper.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, null);
    }

    /**
     * Qualifier and parameters are discarded; invoke() always passes null for both.
     */
    public HistoryViewModelLazy(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
