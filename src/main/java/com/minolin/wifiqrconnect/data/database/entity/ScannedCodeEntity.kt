package com.minolin.wifiqrconnect.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One scan of a Wi-Fi QR code: the network's name, the code's text and when it was scanned.
 */
@Entity
data class ScannedCodeEntity(
        val ssid: String,
        val code: String,
        val timestamp: Long,
        @PrimaryKey(autoGenerate = true) val id: Long = 0)
