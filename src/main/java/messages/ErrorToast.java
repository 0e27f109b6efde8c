package messages;

import android.content.Context;
import android.widget.Toast;

public final class ErrorToast {
    private ErrorToast() {
    }

    /** Tells the user that an action could not be carried out. */
    public static void showError(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
