package app.ui.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.brilaza.nextplayer.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * The confirmation sheet: shows a question with cancel and OK, and sends the answer under
 * "request_key_confirmation_result", with the caller's extras under "self_extra", to the request key
 * given in the arguments. Closing it without OK counts as no.
 */
class BottomSheetFragment : BottomSheetDialogFragment() {

    private var answered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val space = resources.getDimensionPixelSize(R.dimen.space_large)
        val title = TextView(context).apply {
            text = requireArguments().getString(ARG_TITLE)
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle1)
        }
        val cancel = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply {
            setText(R.string.cancel)
            setOnClickListener {
                setDraggable(true)
                dismiss()
            }
        }
        val ok = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                publish(true)
                dismiss()
            }
        }
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(cancel)
            addView(ok)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(space, space, space, space)
            addView(title)
            addView(buttons)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        publish(false)
        super.onDismiss(dialog)
    }

    fun setDraggable(draggable: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = draggable
    }

    /** Sends the first answer only: OK is followed by the dismiss, which must not send a no. */
    private fun publish(confirmed: Boolean) {
        if (answered) return
        answered = true
        val requestKey = checkNotNull(requireArguments().getString(ARG_REQUEST_KEY))
        setFragmentResult(requestKey, bundleOf(RESULT_CONFIRMED to confirmed, ARG_EXTRA to requireArguments().getBundle(ARG_EXTRA)))
    }

    companion object {
        const val ARG_REQUEST_KEY = "request_key_confirmation_dialog"
        const val ARG_TITLE = "request_key_title"
        const val ARG_EXTRA = "self_extra"
        const val RESULT_CONFIRMED = "request_key_confirmation_result"

        fun newInstance(title: String, requestKey: String, extras: Bundle?): BottomSheetFragment =
            BottomSheetFragment().apply {
                arguments = bundleOf(ARG_REQUEST_KEY to requestKey, ARG_TITLE to title, ARG_EXTRA to extras)
            }
    }
}
