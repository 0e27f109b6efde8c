/*
 * Writes repeat-button state changes back to the shared PlayerViewModel, reversing the mapping in
 * ObserverDispatcher's kind 0 branch.
 */
package app.player.ui;

import com.brilaza.nextplayer.ui.player.PlayerViewModel;
import com.brilaza.nextplayer.util.view.MyFAB3;
import com.google.android.exoplayer2.Player;

public final class PlayerOptionStateListener implements MyFAB3.StateListener {
    public final PlayerOptionsSheet sheet;

    public PlayerOptionStateListener(PlayerOptionsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(MyFAB3 fab, int state) {
        PlayerViewModel viewModel = this.sheet.getViewModel();
        // Maps the button state back to the view model's mode: 0 -> 0, 1 -> 2, 2 -> 1
        int mode = Player.REPEAT_MODE_ALL;
        if (state == 0) {
            mode = Player.REPEAT_MODE_OFF;
        } else if (state != 1) {
            // States outside 0 to 2 throw; state 2 selects REPEAT_MODE_ONE, and state 1 keeps
            // REPEAT_MODE_ALL.
            if (state != 2) {
                throw new IllegalArgumentException();
            }
            mode = Player.REPEAT_MODE_ONE;
        }
        viewModel.setRepeatMode(mode);
    }
}
