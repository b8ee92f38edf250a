package app.wifiqr.core.domain.model

import java.io.Serializable

/**
 * A scan from the history, as the screens show it.
 */
data class ScannedCode(val ssid: String, val code: String, val timestamp: Long) : Serializable
