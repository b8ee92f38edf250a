/*
 * Builds a one-button alert from string resources. Creating it in onCreateDialog lets the fragment
 * rebuild it after configuration changes, and the null listener still dismisses the dialog on tap.
 */
package app.modules.wifiqr.presentation.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minolin.wifiqrconnect.R

/**
 * How to use the app.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.infoDialog_title)
            .setMessage(R.string.infoDialog_message)
            .setPositiveButton(R.string.accept, null)
            .create()
}
