/*
 * Injects dependencies into a PlayItemFragment; BasePlayItemFragment casts its component to this
 * type.
 */
package app.playitem;

import com.brilaza.nextplayer.ui.playlist.item.PlayItemFragment;

public interface FragmentInjector {

    void inject(PlayItemFragment fragment);
}
