package player;

import androidx.lifecycle.s_2;

import com.brilaza.nextplayer.ui.player.PlayerActivity;

import companion.PlayerCompanion;
import m3.o1_2;

/**
 * Passes observed values to the player. type 0 expects a Boolean; every other type expects an
 * Integer.
 */
public final class PlayerObserver implements s_2 {
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void a(Object obj) {
        switch (type) {
            case 0: {
                PlayerActivity playerActivity = activity;
                PlayerCompanion playerCompanion = PlayerActivity.subtitleStyle;
                p9.b_2.e(playerActivity, "this$0");
                o1_2 exoPlayer = playerActivity.player;
                // With no player, the value is dropped and not replayed later.
                if (exoPlayer != null) {
                    // The cast fails if the observed source emits a type other than the one this
                    // type value expects.
                    Boolean it = (Boolean) obj;
                    p9.b_2.d(it, "it");
                    exoPlayer.u(it);
                    return;
                }
                return;
            }
            default: {
                PlayerActivity playerActivity2 = activity;
                PlayerCompanion playerCompanion2 = PlayerActivity.subtitleStyle;
                p9.b_2.e(playerActivity2, "this$0");
                o1_2 exoPlayer = playerActivity2.player;
                if (exoPlayer != null) {
                    // Any nonzero type takes this branch. A wrong value type throws
                    // ClassCastException here.
                    Integer it2 = (Integer) obj;
                    p9.b_2.d(it2, "it");
                    exoPlayer.g(it2.intValue());
                }
            }
        }
    }

    public PlayerObserver(PlayerActivity playerActivity, int i) {
        type = i;
        activity = playerActivity;
    }
}
