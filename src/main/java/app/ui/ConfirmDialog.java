/*
 * Builds the sheet's view in code: the question text above a cancel button and an OK button. The
 * cancel button sends false through sendResult and dismisses the sheet; the OK button is handed
 * this dialog through ClickHandler. The arguments are set once in newInstance and read back in
 * onCreateView and sendResult, so the question and request key survive re-creation of the
 * fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dashboard.ClickHandler;

/**
 * The yes/no confirmation sheet. Arguments: "request_key_confirmation_dialog" (the request key the
 * answer is sent under), "request_key_title" (the question) and "self_extra" (a bundle handed back
 * as is). The answer goes to the fragment manager that shows the sheet, as the boolean
 * "request_key_confirmation_result" beside "self_extra"; cancelling the sheet answers no.
 */
public class ConfirmDialog extends BottomSheetDialogFragment {
    /**
     * A static holder shaped like a Kotlin companion; callers go through
     * ConfirmDialog.Companion.newInstance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public ConfirmDialog newInstance(String title, String requestKey, Bundle extras) {
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle arguments = new Bundle();
            arguments.putString("request_key_confirmation_dialog", requestKey);
            arguments.putString("request_key_title", title);
            arguments.putBundle("self_extra", extras);
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp in pixels: at density 2.0 this gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString("request_key_title"));
        layout.addView(title);
        LinearLayout buttons = new LinearLayout(requireContext());
        Button no = new Button(requireContext());
        no.setText(android.R.string.cancel);
        // Sends false before dismissing; dismiss does not call onCancel, so this button gives
        // exactly one answer.
        no.setOnClickListener(v -> {
            sendResult(false);
            dismiss();
        });
        Button yes = new Button(requireContext());
        yes.setText(android.R.string.ok);
        yes.setOnClickListener(new ClickHandler(this));
        buttons.addView(no);
        buttons.addView(yes);
        layout.addView(buttons);
        return layout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(false);
    }

    /**
     * Reads the arguments on each call; requireArguments throws if the sheet was built without
     * any.
     */
    public void sendResult(boolean confirmed) {
        Bundle arguments = requireArguments();
        Bundle result = new Bundle();
        result.putBoolean("request_key_confirmation_result", confirmed);
        result.putBundle("self_extra", arguments.getBundle("self_extra"));
        // A second result for the same key replaces one not yet delivered, so a listener that is
        // not yet started sees only the latest answer.
        getParentFragmentManager().setFragmentResult(arguments.getString("request_key_confirmation_dialog"), result);
    }
}
