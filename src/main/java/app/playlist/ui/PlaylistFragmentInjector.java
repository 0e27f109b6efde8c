package app.playlist.ui;

import com.brilaza.nextplayer.ui.playlist.PlaylistFragment;

/**
 * Base injection component.
 */
public interface PlaylistFragmentInjector {
  /**
   * Inject play List fragment.
   *
   * @param fragment Reference fragment.
   */
  void inject(PlaylistFragment fragment);
}
