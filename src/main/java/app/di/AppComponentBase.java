package app.di;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component as Hilt's runtime looks it up: EntryPoints only casts objects that
 * are GeneratedComponents, and activities reach their retained component through the builder
 * entry point.
 */
public abstract class AppComponentBase implements SingletonComponent, GeneratedComponent, AppEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
