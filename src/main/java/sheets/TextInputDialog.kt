package sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.dashboard.ItemClickHandler
import app.playlist.ui.AppUtils
import app.ui.binding.InputDialogBinding
import com.brilaza.nextplayer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The text-input sheet: a field filled with the given text and a confirm button. ItemClickHandler
 * sends the entered text under "request_key_string_result" to the request key in the arguments, or
 * only says "cancelled" when the text is blank.
 */
class TextInputDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setTitle(requireArguments().getString(ARG_TITLE))
        }

    // The window's insets controller is there only once the dialog is shown.
    override fun onStart() {
        super.onStart()
        if (requireArguments().getBoolean(ARG_FULL_SCREEN)) dialog?.let { AppUtils.hideStatusBars(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<InputDialogBinding>(inflater, R.layout.sheet_input, container, false)
        binding.inputField.setText(requireArguments().getString(ARG_TEXT))
        binding.confirmButton.text = requireArguments().getString(ARG_POSITIVE)
        binding.confirmButton.setOnClickListener(ItemClickHandler(binding, this))
        return binding.root
    }

    companion object {
        const val ARG_REQUEST_KEY = "request_key_confirmation_dialog"
        const val ARG_TITLE = "request_key_title"
        const val ARG_TEXT = "request_key_text"
        const val ARG_POSITIVE = "request_key_positive"
        const val ARG_FULL_SCREEN = "request_key_full_screen"

        /** fullScreen keeps the status bars hidden while the sheet shows, as over the player. */
        @JvmOverloads
        fun newInstance(title: String, text: String?, positive: String, requestKey: String, fullScreen: Boolean = false): TextInputDialog =
            TextInputDialog().apply {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey, ARG_TITLE to title, ARG_TEXT to text,
                    ARG_POSITIVE to positive, ARG_FULL_SCREEN to fullScreen
                )
            }
    }
}
