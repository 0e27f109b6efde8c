package app.ui.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the player's dialogs that build their own content view (the equalizer).
 */
public abstract class BaseFragment extends DialogFragment {
}
