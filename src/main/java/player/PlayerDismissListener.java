/*
 * A single shared, stateless dialog dismiss listener whose callback does nothing, so dismissing
 * the dialog triggers no further work.
 */
package player;

import android.content.DialogInterface;

import com.brilaza.nextplayer.ui.player.PlayerActivity;


public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public static final PlayerDismissListener INSTANCE = new PlayerDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
