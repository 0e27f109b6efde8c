package app.ui.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the player's bottom sheets (speed and pitch, player options).
 */
public abstract class BaseSheetFragment extends BottomSheetDialogFragment {
}
