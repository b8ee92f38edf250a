/*
 * Builds a details alert from a serialized scan and parses the stored code text again to recover
 * its password.
 */
package app.wifiqr.core.presentation.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.wifiqr.core.WifiQrHelper
import app.wifiqr.core.domain.model.ScannedCode
import com.minolin.wifiqrconnect.R
import java.text.DateFormat
import java.util.Date

/**
 * Details of the scan in the "scanned_code" argument: network name, password and scan date.
 */
class ScannedCodeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set, and the cast throws when the key is
        // missing or holds another type.
        val scannedCode = requireArguments().getSerializable("scanned_code") as ScannedCode
        // Parsing throws if the stored text is not a valid Wi-Fi code, and the dialog is then not
        // built.
        val password = WifiQrHelper.getWifiByQRString(scannedCode.code).password
        val date = DateFormat.getDateTimeInstance().format(Date(scannedCode.timestamp))
        return AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.scannedCodeDialog_ssid, scannedCode.ssid))
                .setMessage(getString(R.string.scannedCodeDialog_password, password) + "\n" + getString(R.string.scannedCodeDialog_date, date))
                .setPositiveButton(R.string.accept, null)
                .create()
    }
}
