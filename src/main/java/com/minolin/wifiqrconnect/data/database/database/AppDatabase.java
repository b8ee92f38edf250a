/*
 * Declares the Room database type whose only accessor hands out the scanned-code DAO.
 */
package com.minolin.wifiqrconnect.data.database.database;

import androidx.room.RoomDatabase;

import app.wifiqr.core.data.database.dao.ScannedCodeDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ScannedCodeDao getScannedCodeDao();

}
