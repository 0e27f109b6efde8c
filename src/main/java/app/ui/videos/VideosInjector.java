package app.ui.videos;

import com.brilaza.nextplayer.ui.main.video.VideosFragment;

/**
 * Component interface that BaseVideosFragment.inject casts the Hilt component to, so it can inject
 * a VideosFragment.
 */
public interface VideosInjector {
    void inject(VideosFragment fragment);
}
