package app.di;

import com.brilaza.nextplayer.util.other.App;

/**
 * What BaseApplication.onCreate asks of the application component.
 */
public interface AppEntryPoint {
    void injectApp(App app);
}
