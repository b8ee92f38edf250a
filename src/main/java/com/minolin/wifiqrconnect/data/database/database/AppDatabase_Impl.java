package com.minolin.wifiqrconnect.data.database.database;

import android.content.Context;

import app.wifiqr.core.data.database.dao.ScannedCodeDao;
import app.wifiqr.core.data.database.dao.ScannedCodeDao_Impl;

import e.t.g_2;
import e.t.l;
import e.t.m;
import e.t.n;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile because getScannedCodeDao reads this without a lock; without it another thread
     * could see a half-built DAO.
     */
    public volatile ScannedCodeDao scannedCodeDao;

    @Override
    public e.v.a.c_2 e(g_2 configuration) {
        n openHelper = new n(configuration, new n.a(1) {
            @Override
            public void a(e.v.a.b_2 _db) {
                // The columns here must match the expected set built in g below, or the schema
                // check will reject the database.
                _db.j("CREATE TABLE IF NOT EXISTS `ScannedCodeEntity` (`ssid` TEXT NOT NULL, `code` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity string must stay identical to the first string passed after the
                // callback when the open helper is built.
                _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f666d0c8261afb9b42cc088dd21188')");
            }

            @Override
            public void b(e.v.a.b_2 _db) {
                // Drops the only table, so all stored scanned codes are lost.
                _db.j("DROP TABLE IF EXISTS `ScannedCodeEntity`");
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        // Each registered entry must be non-null; a null entry throws
                        // NullPointerException.
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }

            }

            @Override
            public void c(e.v.a.b_2 _db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }

            }

            @Override
            public void d(e.v.a.b_2 _db) {
                // Stored before the loop, so entries are called only after this object already
                // holds the opened database.
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.k(_db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((m.b_2)AppDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }

            }

            @Override
            public void e(e.v.a.b_2 _db) {
            }

            @Override
            public void f(e.v.a.b_2 _db) {
                e.t.u.b_2.a(_db);
            }

            @Override
            public n.b_2 g(e.v.a.b_2 _db) {
                // Expected schema: four columns, all NOT NULL, with no foreign keys or indices.
                // Change this together with the CREATE TABLE statement.
                HashMap<String, e.t.u.c_2.a> _columnsScannedCodeEntity = new HashMap(4);
                _columnsScannedCodeEntity.put("ssid", new e.t.u.c_2.a("ssid", "TEXT", true, 0, (String)null, 1));
                _columnsScannedCodeEntity.put("code", new e.t.u.c_2.a("code", "TEXT", true, 0, (String)null, 1));
                _columnsScannedCodeEntity.put("timestamp", new e.t.u.c_2.a("timestamp", "INTEGER", true, 0, (String)null, 1));
                _columnsScannedCodeEntity.put("id", new e.t.u.c_2.a("id", "INTEGER", true, 1, (String)null, 1));
                HashSet<e.t.u.c_2.b_2> _foreignKeysScannedCodeEntity = new HashSet(0);
                HashSet<e.t.u.c_2.d_2> _indicesScannedCodeEntity = new HashSet(0);
                e.t.u.c_2 _infoScannedCodeEntity = new e.t.u.c_2("ScannedCodeEntity", _columnsScannedCodeEntity, _foreignKeysScannedCodeEntity, _indicesScannedCodeEntity);
                e.t.u.c_2 _existingScannedCodeEntity = e.t.u.c_2.a(_db, "ScannedCodeEntity");
                // Any difference in column name, type or nullability makes the check fail instead
                // of opening the database.
                if (!_infoScannedCodeEntity.equals(_existingScannedCodeEntity)) {
                    // The message includes both the expected and the found table so the mismatch
                    // can be read directly.
                    return new n.b_2(false, "ScannedCodeEntity(com.minolin.wifiqrconnect.data.database.entity.ScannedCodeEntity).\n Expected:\n" + _infoScannedCodeEntity + "\n Found:\n" + _existingScannedCodeEntity);
                } else {
                    return new n.b_2(true, (String)null);
                }
            }
        }, "b7f666d0c8261afb9b42cc088dd21188", "3a0c5c16220191fa2ad96a259c79e221");
        Context _context = configuration.b;
        String _name = configuration.c;
        // A null context throws IllegalArgumentException, so no helper is created without one.
        if (_context != null) {
            return new e.v.a.g.b_2(_context, _name, openHelper, false);
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // The DAO is registered with an empty list.
        _typeConvertersMap.put(ScannedCodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public l d() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // ScannedCodeEntity is the only table listed, with no shadow tables or views. A new table
        // must be added here.
        return new l(this, _shadowTablesMap, _viewTables, new String[]{"ScannedCodeEntity"});
    }

    @Override
    public ScannedCodeDao getScannedCodeDao() {
        if (this.scannedCodeDao != null) {
            return this.scannedCodeDao;
        } else {
            // Second null check inside the lock, so two threads racing past the first check still
            // create only one DAO.
            synchronized(this) {
                if (this.scannedCodeDao == null) {
                    this.scannedCodeDao = new ScannedCodeDao_Impl(this);
                }

                return this.scannedCodeDao;
            }
        }
    }
}
