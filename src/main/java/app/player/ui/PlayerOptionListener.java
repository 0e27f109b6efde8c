/*
 * Share and properties callbacks that PlayerOptionsSheet takes from its host activity.
 */
package app.player.ui;

import android.view.View;

public interface PlayerOptionListener {
    void onShareClick(View view);

    void onPropertiesClick(View view);
}
