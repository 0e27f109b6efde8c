package player;

import com.brilaza.nextplayer.ui.player.PlayerActivity;

// Define an interface to inject dependencies into the PlayerActivity

public interface PlayerInjector {
    /**
     * PlayerInjectCallback calls this at most once per ManagedActivity, guarded by its injected
     * flag.
     */
    void inject(PlayerActivity playerActivity);
}
