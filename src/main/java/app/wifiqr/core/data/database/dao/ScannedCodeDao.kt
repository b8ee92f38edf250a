/*
 * The Room query contract for the scan history table.
 */
package app.wifiqr.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.minolin.wifiqrconnect.data.database.entity.ScannedCodeEntity

@Dao
interface ScannedCodeDao {

    /**
     * Room's default conflict strategy aborts, so inserting an id that already exists fails.
     */
    @Insert
    fun insert(scannedCode: ScannedCodeEntity)

    /**
     * Every scan, newest first.
     */
    @Query("SELECT * FROM ScannedCodeEntity ORDER BY timestamp DESC, id DESC")
    fun getAll(): List<ScannedCodeEntity>
}
