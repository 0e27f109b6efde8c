/*
 * Base Application that owns the root AppComponent through Hilt's ApplicationComponentManager and
 * injects the App subclass at startup.
 */
package app.di;

import android.app.Application;

import com.brilaza.nextplayer.util.other.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier wraps this application in a new AppComponent; the manager invokes it when
     * generatedComponent() is first called.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(); the casts require that this object is an App and the
     * component an AppEntryPoint, or a ClassCastException is thrown.
     */
    @Override
    public void onCreate() {
        ((AppEntryPoint) this.componentManager.generatedComponent()).injectApp((App) this);
        super.onCreate();
    }
}
