/*
 * Records a scanned network in the history from a coroutine tied to the view model's lifetime.
 */
package wifiqr.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifiqr.domain.QrCodeRepository

class ConnectViewModel(private val repository: QrCodeRepository) : ViewModel() {

    /**
     * Stores the scanned network in the history, off the main thread.
     */
    fun fetchWifi(ssid: String, code: String) {
        // The time is taken when the coroutine runs, and clearing the view model cancels a write
        // that is still pending.
        viewModelScope.launch(Dispatchers.IO) { repository.insert(ssid, code, System.currentTimeMillis()) }
    }
}
