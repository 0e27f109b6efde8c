/*
 * Builds the details bottom sheet and fills it. build() packs the title, icon and text into the
 * fragment's arguments, and DetailsSheet reads them back when it inflates detail_sheet.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.brilaza.nextplayer.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.MessageBinding;

/**
 * Builds the details sheet (layout detail_sheet): an icon, a title and the details text.
 */
public final class DetailsBuilder {
    /**
     * These keys are shared by build() and DetailsSheet, so the values are read back under the
     * same names they were written with.
     */
    private static final String TITLE = "details_title";
    private static final String ICON = "details_icon";
    private static final String DETAILS = "details_text";

    private DetailsBuilder() {
    }

    /**
     * icon is a drawable resource id, which setImageResource receives as it is.
     */
    public static DialogFragment build(String title, int icon, String details) {
        DetailsSheet sheet = new DetailsSheet();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, title);
        arguments.putInt(ICON, icon);
        arguments.putString(DETAILS, details);
        // Kept as arguments rather than fields, so the values survive when the system recreates
        // the fragment.
        sheet.setArguments(arguments);
        return sheet;
    }

    public static final class DetailsSheet extends BottomSheetDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            MessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.detail_sheet, container, false);
            // requireArguments throws if the sheet was created without build().
            Bundle arguments = requireArguments();
            binding.icon.setImageResource(arguments.getInt(ICON));
            binding.titleText.setText(arguments.getString(TITLE));
            binding.contentText.setText(arguments.getString(DETAILS));
            return binding.getRoot();
        }
    }
}
