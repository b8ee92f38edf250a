package com.minolin.wifiqrconnect.data.database.database;

import app.wifiqr.core.data.database.dao.ScannedCodeDao;

/**
 * Callers reach the scanned-code DAO only through this accessor; AppDatabase_Impl creates it once
 * and reuses it.
 */
public abstract class AppDatabase extends e.t.m {

    public abstract ScannedCodeDao getScannedCodeDao();

}
