package wifiqr.data.model

/**
 * A network read from a Wi-Fi QR code. An empty authentication means an open network.
 */
data class WifiConnection(val ssid: String, val password: String, val authentication: String, val hidden: Boolean)
