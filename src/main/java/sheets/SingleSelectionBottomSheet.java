/*
 * Builds a vertical group of radio buttons, one per array entry, with the current position
 * checked. The first tap on another entry sends its position back and closes the sheet.
 */
package sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Lets the user pick one entry of a string array. The picked position is sent back under the
 * request key given in the arguments, as "argument_new_selected_item_position", on the fragment
 * manager that shows the sheet.
 */
public final class SingleSelectionBottomSheet extends BottomSheetDialogFragment implements RadioGroup.OnCheckedChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // argument_resource_array holds a string-array resource id; argument_selected is the
        // position to check at first.
        String[] entries = getResources().getStringArray(arguments.getInt("argument_resource_array"));
        int selected = arguments.getInt("argument_selected");
        RadioGroup group = new RadioGroup(requireContext());
        // Sets a 16 dp padding, converted to pixels by the screen density.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < entries.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            // Each id is the position plus one; onCheckedChanged subtracts one again, so the third
            // entry has id 3 and reports position 2.
            button.setId(i + 1);
            button.setText(entries[i]);
            // If the selected position is outside the array, no button starts checked.
            button.setChecked(i == selected);
            group.addView(button);
        }
        // The listener is attached only after the initial check, so opening the sheet does not
        // send a result or dismiss it.
        group.setOnCheckedChangeListener(this);
        return group;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Bundle result = new Bundle();
        result.putInt("argument_new_selected_item_position", checkedId - 1);
        // The result goes to the key stored under argument_single_selection_bottomsheet, on the
        // manager that shows the sheet.
        getParentFragmentManager().setFragmentResult(requireArguments().getString("argument_single_selection_bottomsheet"), result);
        dismiss();
    }
}
