package app.di;

import android.app.Application;

import com.brilaza.nextplayer.util.other.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Subclasses must be App, because onCreate casts this to App and any other subclass would throw
 * ClassCastException.
 */
public abstract class BaseApplication extends Application implements fb.b_2 {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    });

    @Override
    public final Object g() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppEntryPoint) this.componentManager.generatedComponent()).injectApp((App) this);
        super.onCreate();
    }
}
