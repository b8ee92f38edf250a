/*
 * Implements the Room database with one table of scanned Wi-Fi codes, each row holding an ssid,
 * the code text, a timestamp and an auto-increment id. createOpenHelper builds a RoomOpenHelper
 * delegate for schema version 1 that creates, drops, checks and opens that table, and passes it to
 * the framework SQLite helper factory. The invalidation tracker watches the same table, so
 * observers of DAO queries learn of changes. clearAllTables empties the table in a transaction.
 * The DAO is built lazily, once per database instance, and then shared.
 */
package com.minolin.wifiqrconnect.data.database.database;

import android.content.Context;

import app.wifiqr.core.data.database.dao.ScannedCodeDao;
import app.wifiqr.core.data.database.dao.ScannedCodeDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first read in getScannedCodeDao sees an instance fully
     * published by another thread.
     */
    public volatile ScannedCodeDao scannedCodeDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The two strings after the delegate are the identity
        // hash and the legacy hash, which RoomOpenHelper checks against the hash kept in
        // room_master_table when it opens an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps id values from being reused after rows are deleted. Every
                // other column is NOT NULL, so inserts need ssid, code and timestamp.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedCodeEntity` (`ssid` TEXT NOT NULL, `code` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, and it must equal the first hash string given
                // to RoomOpenHelper, or a later open sees a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f666d0c8261afb9b42cc088dd21188')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped. room_master_table stays so that the hash can be
                // rewritten when the tables are created again.
                _db.execSQL("DROP TABLE IF EXISTS `ScannedCodeEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker runs, so that
                // tracking is installed on this connection before any user onOpen callback sees
                // it.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migrating, so they cannot fire
                // while the schema changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape. Each Column gives the name, the type affinity, the not-null
                // flag, the primary-key position (1 only for id, 0 for the rest), the default
                // value (none) and the creation source.
                HashMap<String, TableInfo.Column> _columnsScannedCodeEntity = new HashMap(4);
                _columnsScannedCodeEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
                _columnsScannedCodeEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsScannedCodeEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsScannedCodeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysScannedCodeEntity = new HashSet(0);
                HashSet<TableInfo.Index> _indicesScannedCodeEntity = new HashSet(0);
                TableInfo _infoScannedCodeEntity = new TableInfo("ScannedCodeEntity", _columnsScannedCodeEntity, _foreignKeysScannedCodeEntity, _indicesScannedCodeEntity);
                TableInfo _existingScannedCodeEntity = TableInfo.read(_db, "ScannedCodeEntity");
                // Any difference in columns, foreign keys or indices from the table on disk fails
                // validation, and the message prints both the expected and the found layout.
                if (!_infoScannedCodeEntity.equals(_existingScannedCodeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScannedCodeEntity(com.minolin.wifiqrconnect.data.database.entity.ScannedCodeEntity).\n Expected:\n" + _infoScannedCodeEntity + "\n Found:\n" + _existingScannedCodeEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "b7f666d0c8261afb9b42cc088dd21188", "3a0c5c16220191fa2ad96a259c79e221");
        Context _context = configuration.context;
        String _name = configuration.name;
        // The helper needs a context to find the database file, so a missing one fails at once. A
        // null name gives an in-memory database.
        if (_context != null) {
            return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build());
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // ScannedCodeDao needs no type converters, so it is registered with an empty list.
        _typeConvertersMap.put(ScannedCodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only ScannedCodeEntity is tracked. No shadow or view tables exist, so both maps stay
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"ScannedCodeEntity"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, the checkpoint and VACUUM all block on
        // disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ScannedCodeEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing the write-ahead log after the transaction ends moves the deletes into
            // the main file before VACUUM. The cursor is closed at once because only the side
            // effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open, for example when this call is nested in another one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ScannedCodeDao getScannedCodeDao() {
        // Double-checked locking: a fast path without the lock, then a second null check under the
        // lock, so that this instance creates only one ScannedCodeDao_Impl.
        if (this.scannedCodeDao != null) {
            return this.scannedCodeDao;
        } else {
            synchronized(this) {
                if (this.scannedCodeDao == null) {
                    this.scannedCodeDao = new ScannedCodeDao_Impl(this);
                }

                return this.scannedCodeDao;
            }
        }
    }
}
