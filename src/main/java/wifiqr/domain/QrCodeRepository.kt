/*
 * Maps between stored entities and the screens' scan model, passing every call straight to the
 * DAO.
 */
package wifiqr.domain

import app.wifiqr.core.data.database.dao.ScannedCodeDao
import app.wifiqr.core.domain.model.ScannedCode
import com.minolin.wifiqrconnect.data.database.entity.ScannedCodeEntity

/**
 * The history of scans in the database. Its calls block: run them off the main thread.
 */
class QrCodeRepository(private val dao: ScannedCodeDao) {

    /**
     * The entity's id stays at its default 0, so the database assigns a new key.
     */
    fun insert(ssid: String, code: String, timestamp: Long) = dao.insert(ScannedCodeEntity(ssid, code, timestamp))

    fun getAll(): List<ScannedCode> = dao.getAll().map { ScannedCode(it.ssid, it.code, it.timestamp) }
}
