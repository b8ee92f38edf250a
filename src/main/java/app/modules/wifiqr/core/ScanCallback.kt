/*
 * Receives the raw text of each code that the camera analysis reads.
 */
package app.modules.wifiqr.core

interface ScanCallback {

    fun onScanned(rawValue: String)
}
