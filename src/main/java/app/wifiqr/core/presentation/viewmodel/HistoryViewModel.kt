/*
 * Loads the scan history on a background dispatcher and publishes it through LiveData, optionally
 * collapsed to one entry per code.
 */
package app.wifiqr.core.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wifiqr.core.domain.model.ScannedCode
import app.wifiqr.core.framework.services.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifiqr.domain.QrCodeRepository

class HistoryViewModel(private val repository: QrCodeRepository, private val settings: AppSettings) : ViewModel() {

    private val data = MutableLiveData<List<ScannedCode>>()

    /**
     * The scans, newest first; the first read loads them.
     */
    @JvmField
    val history: Lazy<LiveData<List<ScannedCode>>> = lazy { loadHistory(); data }

    /**
     * With duplicates hidden, each code shows once, in its newest scan.
     */
    fun loadHistory() {
        // Runs on the IO dispatcher and is cancelled along with the view model; postValue hands
        // the list to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val scans = repository.getAll()
            // distinctBy keeps the first occurrence of each code, and the list is newest first:
            // scans A at 3, B at 2 and A at 1 become A at 3 and B at 2.
            data.postValue(if (settings.isShowDuplicates) scans else scans.distinctBy { it.code })
        }
    }
}
