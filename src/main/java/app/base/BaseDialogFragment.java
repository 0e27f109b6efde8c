package app.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. It keeps the context it was attached to, on which the dialogs build
 * their AlertDialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Context myContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
    }
}
