/*
 * Implements ScannedCodeDao over a RoomDatabase. insert binds an entity into a prepared statement
 * inside a transaction. getAll runs the ordered query, maps each cursor row back to an entity, and
 * always frees the cursor and the statement.
 */
package app.wifiqr.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minolin.wifiqrconnect.data.database.entity.ScannedCodeEntity;

import java.util.ArrayList;
import java.util.List;

public final class ScannedCodeDao_Impl implements ScannedCodeDao {
    private final RoomDatabase __db;

    /**
     * One compiled insert statement is reused, and each entity is bound through bind.
     */
    private final EntityInsertionAdapter<ScannedCodeEntity> __insertionAdapterOfScannedCodeEntity;

    public ScannedCodeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScannedCodeEntity = new EntityInsertionAdapter<ScannedCodeEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns the next rowid. An entity
                // with the default id 0 therefore gets a fresh key, while a nonzero id is stored
                // as given.
                return "INSERT OR ABORT INTO `ScannedCodeEntity` (`ssid`,`code`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScannedCodeEntity value) {
                // Indexes are 1-based and follow the column order of the INSERT.
                stmt.bindString(1, value.getSsid());
                stmt.bindString(2, value.getCode());
                stmt.bindLong(3, value.getTimestamp());
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public void insert(ScannedCodeEntity scannedCode) {
        __db.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failing
        // insert leaves nothing written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfScannedCodeEntity.insert(scannedCode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ScannedCodeEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScannedCodeEntity ORDER BY timestamp DESC, id DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is resolved once, by name; a missing column throws before any row
            // is read.
            final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // An empty table yields an empty list, never null.
            final List<ScannedCodeEntity> _result = new ArrayList<ScannedCodeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ScannedCodeEntity(_cursor.getString(_cursorIndexOfSsid), _cursor.getString(_cursorIndexOfCode),
                        _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getLong(_cursorIndexOfId)));
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement is
            // released.
            _cursor.close();
            _statement.release();
        }
    }
}
