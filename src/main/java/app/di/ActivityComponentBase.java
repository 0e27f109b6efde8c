package app.di;

import base.ActivityBase;
import base.BaseActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import player.PlayerInjector;

/**
 * One per activity: the view-model factory of the activity, the builder of its fragments'
 * components and the injectors its activities cast it to.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityBase.MainActivityInjector, BaseActivity.LauncherActivityInjector, PlayerInjector {
}
