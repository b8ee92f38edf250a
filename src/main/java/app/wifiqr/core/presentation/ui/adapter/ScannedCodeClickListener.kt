/*
 * The callback a history row uses to report which scan was tapped.
 */
package app.wifiqr.core.presentation.ui.adapter

import app.wifiqr.core.domain.model.ScannedCode

interface ScannedCodeClickListener {

    fun onScannedCodeClick(scannedCode: ScannedCode)
}
