/*
 * Builds the app's dependency graph as nested Dagger Hilt components: an app-level root, a
 * retained component below it, and under that view model, activity and fragment components, each
 * made by a builder that passes down references to its parents. The root creates preferences,
 * settings, a coroutine scope, the database and a file repository on first request and caches each
 * in a volatile field, so every lower component that reaches them through appComponent gets the
 * same instance. View models come from ViewModelSupplier, chosen by an integer id and exposed to
 * Hilt's view model factory through maps keyed by class name. Activities and fragments receive
 * settings objects by direct field assignment in their inject methods.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.db.DatabaseModule;
import app.player.ui.EqualizerDialog;
import app.player.ui.GestureOnLockDialog;
import app.player.ui.SpeedPitchSheet;
import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlayVideoDao;
import app.playlist.dao.PlaylistDao;
import app.playlist.ui.PlaylistPickerSheet;
import app.repository.FileRepository;
import config.AppSettings;
import config.AppPreferences;
import app.ui.ConfirmDialog;

import com.brilaza.nextplayer.data.db.base.AppDB;
import com.brilaza.nextplayer.ui.launcher.LauncherActivity;
import com.brilaza.nextplayer.ui.main.MainActivity;
import com.brilaza.nextplayer.ui.main.SharedViewModel;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;
import com.brilaza.nextplayer.ui.main.video.VideosFragment;
import com.brilaza.nextplayer.ui.main.video.VideosViewModel;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.ui.player.PlayerViewModel;
import com.brilaza.nextplayer.ui.player.settings.HeaderFragment;
import com.brilaza.nextplayer.ui.playlist.PlaylistFragment;
import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemFragment;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM;
import com.brilaza.nextplayer.util.other.App;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Root of the object graph. It holds the app-wide singletons and hands out builders for the
 * retained, activity and fragment components that share them. Each singleton slot starts as its
 * own MemoizedSentinel object, which is also the lock for that slot until the slot is filled.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Supplies the Application passed to the preference, settings, database and file repository
     * constructors and to five of the seven view models.
     */
    public final ApplicationContextModule appModule;

    /**
     * Handed to the retained builder and to SingletonProvider so they can reach this root's cached
     * singletons.
     */
    public final AppComponent self = this;

    /**
     * Deferred handle to the database, given to AppDB.Callback so the callback can get the
     * database through getAppDatabase() instead of receiving an instance that is still being
     * built; it is created inside the database lock, so at most one is made.
     */
    public volatile Provider<AppDB> appDbProvider;

    /**
     * Slot for the AppPreferences instance; read and filled only by getSettingsManager.
     */
    public volatile Object settingsManager = new MemoizedSentinel();

    /**
     * Holds the AppSettings instance built by getAppSettings.
     */
    public volatile Object appSettings = new MemoizedSentinel();

    /**
     * Slot for the app-wide scope, shared by the database callback and SharedViewModel.
     */
    public volatile Object coroutineScope = new MemoizedSentinel();

    /**
     * Slot for the database; every DAO in this file is read from the object stored here.
     */
    public volatile Object appDatabase = new MemoizedSentinel();

    /**
     * Slot for the FileRepository; it has no getter, and ViewModelSupplier case 0 fills it inline,
     * so any new reader must repeat the same locking.
     */
    public volatile Object repository = new MemoizedSentinel();

    /**
     * Created by BaseApplication's component supplier with a module wrapping that application.
     */
    public AppComponent(ApplicationContextModule appModule) {
        this.appModule = appModule;
    }

    /**
     * Called from BaseApplication.onCreate; the body assigns nothing on the App instance.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Each retained component built from the returned builder shares this root's singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(self);
    }

    // Singletons are created lazily with double-checked locking; a MemoizedSentinel marks a slot
    // that is not set yet.
    public static AppPreferences getSettingsManager(AppComponent component) {
        // The first read takes no lock; once the slot holds a real instance, later calls return it
        // without synchronizing.
        Object instance = component.settingsManager;
        if (instance instanceof MemoizedSentinel) {
            // Locks on the sentinel object itself, so threads racing for this slot wait on each
            // other while other slots stay independent.
            synchronized (instance) {
                // Re-read under the lock: another thread may have filled the slot while this one
                // waited, and building again would create a second instance.
                instance = component.settingsManager;
                if (instance instanceof MemoizedSentinel) {
                    instance = new AppPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule));
                    // Dagger throws IllegalStateException if the slot was filled with a different
                    // object while the constructor ran, which means the construction called back
                    // into this getter.
                    DoubleCheck.reentrantCheck(component.settingsManager, instance);
                    // Writing the volatile field publishes the finished object to threads that
                    // take the unlocked path above.
                    component.settingsManager = instance;
                }
            }
        }
        return (AppPreferences) instance;
    }

    /**
     * Goes through getAppDatabase(), so the first DAO request also builds the database.
     */
    public static PlaylistDao providePlaylistDao(AppComponent component) {
        AppDB db = component.getAppDatabase();
        PlaylistDao dao = db.getPlaylistDao();
        // A null DAO fails here with NullPointerException instead of reaching a view model.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Same steps as providePlaylistDao, returning the PlayItemDao.
     */
    public static PlayItemDao provideMediaDao(AppComponent component) {
        AppDB db = component.getAppDatabase();
        PlayItemDao dao = db.getPlayItemDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Same locking as getSettingsManager; the result goes to LauncherActivity, MainActivity,
     * several fragments and dialogs, the FileRepository, and the PlayerViewModel and
     * VideosViewModel.
     */
    public final AppSettings getAppSettings() {
        Object instance = appSettings;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appSettings;
                if (instance instanceof MemoizedSentinel) {
                    instance = new AppSettings(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
                    DoubleCheck.reentrantCheck(appSettings, instance);
                    appSettings = instance;
                }
            }
        }
        return (AppSettings) instance;
    }

    /**
     * A SupervisorJob means a failing child coroutine does not cancel the scope or its other
     * children; nothing in this file cancels the scope.
     */
    public final CoroutineScope getCoroutineScope() {
        Object instance = coroutineScope;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = coroutineScope;
                if (instance instanceof MemoizedSentinel) {
                    // A job is added only when the context does not carry one already
                    instance = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
                    DoubleCheck.reentrantCheck(this.coroutineScope, instance);
                    coroutineScope = instance;
                }
            }
        }
        return (CoroutineScope) instance;
    }

    /**
     * Builds the database through DatabaseModule with a callback that holds both a database
     * provider and the app scope.
     */
    public final AppDB getAppDatabase() {
        Object instance = appDatabase;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appDatabase;
                if (instance instanceof MemoizedSentinel) {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule);
                    // The provider is created once and then reused; its get() calls back into this
                    // method, which returns the cached database once this block has finished.
                    Provider<AppDB> p = appDbProvider;
                    if (p == null) {
                        p = new SingletonProvider<AppDB>(self, 0);
                        appDbProvider = p;
                    }
                    // getCoroutineScope() locks only its own slot, so calling it while holding the
                    // database lock always nests the two locks in the same order.
                    instance = DatabaseModule.provideDatabase(application,
                            new AppDB.Callback(p, getCoroutineScope()));
                    // Throws if something reached getAppDatabase() again while provideDatabase was
                    // running and stored a different database.
                    DoubleCheck.reentrantCheck(appDatabase, instance);
                    appDatabase = instance;
                }
            }
        }
        return (AppDB) instance;
    }

    /**
     * Bound to this component only; each retainedComponentBuilder() call returns a new one.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each build() makes a new retained component with its own empty lifecycle slot.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent);
        }
    }

    /**
     * Each get() defers to getAppDatabase(), so it yields the root's single database, building it
     * first if needed.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final AppComponent appComponent;

        @Override
        public T get() {
            return (T) appComponent.getAppDatabase();
        }

        public SingletonProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Outlives activity re-creation. Every activity built from it shares the one lifecycle object
     * that getActivityRetainedLifecycle() creates.
     */
    public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        public final AppComponent appComponent;

        public final ActivityRetainedComponent self = this;

        /**
         * Starts as its own sentinel and is filled by getActivityRetainedLifecycle().
         */
        public volatile Object activityRetainedCache = new MemoizedSentinel();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same double-checked locking as the root singletons, but the cache lives in this
            // retained component rather than in the app.
            Object instance = activityRetainedCache;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = activityRetainedCache;
                    if (instance instanceof MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(activityRetainedCache, instance);
                        activityRetainedCache = instance;
                    }
                }
            }
            return (ActivityRetainedLifecycle) instance;
        }

        /**
         * Every activity component built from it has this retained component as its parent.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, self);
        }

        public ActivityRetainedComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * One per SavedStateHandle. Providers are cached here, so repeated calls to getHiltViewModelMap() reuse them
         * for this component.
         */
        public static final class ViewModelComponent extends ViewModelComponentBase {
            public final AppComponent appComponent;

            public final ActivityRetainedComponent activityRetainedComponent;

            public final ViewModelComponent self = this;

            /**
             * Each provider field starts null and is filled by getHiltViewModelMap(); a supplier
             * keeps only its component and id, and each get() builds a new view model.
             */
            public volatile Provider<DashboardVewModel> dashboardViewModelProvider;

            public volatile Provider<PlayItemVM> playItemViewModelProvider;

            public volatile Provider<PlayerViewModel> playerViewModelProvider;

            public volatile Provider<PlaylistPickerVM> playlistPickerViewModelProvider;

            public volatile Provider<PlaylistVM> playlistViewModelProvider;

            public volatile Provider<SharedViewModel> sharedViewModelProvider;

            public volatile Provider<VideosViewModel> videosViewModelProvider;

            /**
             * Passed to all seven view models built from this component; it is null if the builder
             * never received a handle.
             */
            public final SavedStateHandle savedStateHandle;

            public ViewModelComponent(AppComponent appComponent,
                    ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.savedStateHandle = savedStateHandleParam;
            }

            /**
             * Maps each view model class name to its provider. The same seven names appear in
             * ActivityComponent.getHiltInternalFactoryFactory(), so add or rename entries in both places.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // The expected size of 7 matches the seven put calls below.
                ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(7);
                // Each block reads the cached provider and creates and stores it on first use; the
                // id passed here selects the branch in ViewModelSupplier.get().
                Provider<DashboardVewModel> dashboardProvider = dashboardViewModelProvider;
                if (dashboardProvider == null) {
                    dashboardProvider = new ViewModelSupplier<DashboardVewModel>(appComponent, activityRetainedComponent, self, 0);
                    dashboardViewModelProvider = dashboardProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.main.folder.DashboardVewModel", dashboardProvider);
                Provider<PlayItemVM> playItemProvider = playItemViewModelProvider;
                if (playItemProvider == null) {
                    playItemProvider = new ViewModelSupplier<PlayItemVM>(appComponent, activityRetainedComponent, self, 1);
                    playItemViewModelProvider = playItemProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.playlist.item.PlayItemVM", playItemProvider);
                Provider<PlayerViewModel> playerProvider = playerViewModelProvider;
                if (playerProvider == null) {
                    playerProvider = new ViewModelSupplier<PlayerViewModel>(appComponent, activityRetainedComponent, self, 2);
                    playerViewModelProvider = playerProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.player.PlayerViewModel", playerProvider);
                Provider<PlaylistPickerVM> playlistPickerProvider = playlistPickerViewModelProvider;
                if (playlistPickerProvider == null) {
                    playlistPickerProvider = new ViewModelSupplier<PlaylistPickerVM>(appComponent, activityRetainedComponent, self, 3);
                    playlistPickerViewModelProvider = playlistPickerProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM", playlistPickerProvider);
                Provider<PlaylistVM> playlistProvider = playlistViewModelProvider;
                if (playlistProvider == null) {
                    playlistProvider = new ViewModelSupplier<PlaylistVM>(appComponent, activityRetainedComponent, self, 4);
                    playlistViewModelProvider = playlistProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.playlist.PlaylistVM", playlistProvider);
                Provider<SharedViewModel> sharedProvider = sharedViewModelProvider;
                if (sharedProvider == null) {
                    sharedProvider = new ViewModelSupplier<SharedViewModel>(appComponent, activityRetainedComponent, self, 5);
                    sharedViewModelProvider = sharedProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.main.SharedViewModel", sharedProvider);
                Provider<VideosViewModel> videosProvider = videosViewModelProvider;
                if (videosProvider == null) {
                    videosProvider = new ViewModelSupplier<VideosViewModel>(appComponent, activityRetainedComponent, self, 6);
                    videosViewModelProvider = videosProvider;
                }
                builder.put("com.brilaza.nextplayer.ui.main.video.VideosViewModel", videosProvider);
                // Guava's builder rejects a key put twice when build() runs, so each class name
                // must appear once.
                return builder.build();
            }

            public static final class ViewModelSupplier<T> implements Provider<T> {
                public final ViewModelComponent viewModelComponent;

                /**
                 * Order follows getHiltViewModelMap(): 0 DashboardVewModel, 1 PlayItemVM, 2
                 * PlayerViewModel, 3 PlaylistPickerVM, 4 PlaylistVM, 5 SharedViewModel, 6
                 * VideosViewModel.
                 */
                public final int providerId;

                // Builds the view model selected by providerId
                @Override
                public T get() {
                    // Ids 0 to 6 must match those passed in getHiltViewModelMap(). Any other id throws
                    // AssertionError.
                    switch (providerId) {
                        // The dashboard needs the PlayVideoDao and the app-wide FileRepository.
                        case 0: {
                            Application applicationParam = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.appModule);
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            AppDB db = viewModelComponent.appComponent.getAppDatabase();
                            // This DAO is read directly from the database, with no provide method,
                            // and gets the same null check.
                            PlayVideoDao playVideoDaoParam = db.getPlayVideoDao();
                            Objects.requireNonNull(playVideoDaoParam, "Cannot return null from a non-@Nullable @Provides method");
                            AppComponent appComponent = viewModelComponent.appComponent;
                            // Inline double-checked locking on the root's repository slot,
                            // matching the root getters; FileRepository takes settings, so
                            // getAppSettings() runs while this lock is held.
                            Object repository = appComponent.repository;
                            if (repository instanceof MemoizedSentinel) {
                                synchronized (repository) {
                                    repository = appComponent.repository;
                                    if (repository instanceof MemoizedSentinel) {
                                        repository = new FileRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.getAppSettings());
                                        DoubleCheck.reentrantCheck(appComponent.repository, repository);
                                        appComponent.repository = repository;
                                    }
                                }
                            }
                            FileRepository fileRepositoryParam = (FileRepository) repository;
                            return (T) new DashboardVewModel(applicationParam, savedStateHandleParam, playVideoDaoParam, fileRepositoryParam);
                        }
                        case 1: {
                            Application applicationParam = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.appModule);
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            // Both DAO helpers go through getAppDatabase(), so the second call
                            // reuses the database built by the first.
                            PlaylistDao playlistDaoParam = AppComponent.providePlaylistDao(viewModelComponent.appComponent);
                            PlayItemDao playItemDaoParam = AppComponent.provideMediaDao(viewModelComponent.appComponent);
                            return (T) new PlayItemVM(applicationParam, savedStateHandleParam, playlistDaoParam, playItemDaoParam);
                        }
                        // PlayerViewModel takes no Application but needs three DAOs and
                        // AppSettings.
                        case 2: {
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            AppDB db = viewModelComponent.appComponent.getAppDatabase();
                            PlayVideoDao playVideoDaoParam = db.getPlayVideoDao();
                            Objects.requireNonNull(playVideoDaoParam, "Cannot return null from a non-@Nullable @Provides method");
                            PlaylistDao playlistDaoParam = AppComponent.providePlaylistDao(viewModelComponent.appComponent);
                            PlayItemDao playItemDaoParam = AppComponent.provideMediaDao(viewModelComponent.appComponent);
                            AppSettings settingsParam = viewModelComponent.appComponent.getAppSettings();
                            return (T) new PlayerViewModel(savedStateHandleParam, playVideoDaoParam, playlistDaoParam, playItemDaoParam, settingsParam);
                        }
                        // Cases 3 and 4 take the same arguments and differ only in the class
                        // built.
                        case 3: {
                            Application applicationParam = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.appModule);
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            PlaylistDao playlistDaoParam = AppComponent.providePlaylistDao(viewModelComponent.appComponent);
                            return (T) new PlaylistPickerVM(applicationParam, savedStateHandleParam, playlistDaoParam);
                        }
                        case 4: {
                            Application applicationParam = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.appModule);
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            PlaylistDao playlistDaoParam = AppComponent.providePlaylistDao(viewModelComponent.appComponent);
                            return (T) new PlaylistVM(applicationParam, savedStateHandleParam, playlistDaoParam);
                        }
                        case 5: {
                            // SharedViewModel receives the root's coroutine scope, the same one
                            // handed to the database callback.
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            CoroutineScope applicationCoroutineScopeParam = viewModelComponent.appComponent.getCoroutineScope();
                            return (T) new SharedViewModel(savedStateHandleParam, applicationCoroutineScopeParam);
                        }
                        case 6: {
                            // Settings are fetched before the DAOs; each comes from a root
                            // singleton, so the order does not change which instances are passed.
                            Application applicationParam = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.appModule);
                            SavedStateHandle savedStateHandleParam = viewModelComponent.savedStateHandle;
                            AppSettings appSettingsParam = viewModelComponent.appComponent.getAppSettings();
                            PlaylistDao playlistDaoParam = AppComponent.providePlaylistDao(viewModelComponent.appComponent);
                            PlayItemDao playItemDaoParam = AppComponent.provideMediaDao(viewModelComponent.appComponent);
                            return (T) new VideosViewModel(applicationParam, savedStateHandleParam, appSettingsParam, playlistDaoParam, playItemDaoParam);
                        }
                        default: {
                            throw new AssertionError(providerId);
                        }
                    }
                }

                /**
                 * Only the view model component and the id are kept; the root is reached through
                 * viewModelComponent.appComponent.
                 */
                public ViewModelSupplier(AppComponent appComponent,
                        ActivityRetainedComponent activityRetainedComponent,
                        ViewModelComponent viewModelComponent, int providerId) {
                    this.viewModelComponent = viewModelComponent;
                    this.providerId = providerId;
                }
            }
        }

        /**
         * Passed to the view model factory in getHiltInternalFactoryFactory();
         * savedStateHandle(...) must be called before build(), or every view model gets a null
         * handle.
         */
        public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            public final AppComponent appComponent;

            public final ActivityRetainedComponent activityRetainedComponent;

            public SavedStateHandle savedStateHandle;

            public ViewModelComponentBuilder(AppComponent appComponent,
                    ActivityRetainedComponent activityRetainedComponent) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponent(appComponent, activityRetainedComponent, savedStateHandle);
            }
        }

        /**
         * Injects activities by assigning root singletons to their fields, and creates the view
         * model factory and the fragment builders.
         */
        public static final class ActivityComponent extends ActivityComponentBase {
            public final AppComponent appComponent;

            public final ActivityRetainedComponent activityRetainedComponent;

            public final ActivityComponent self = this;

            public ActivityComponent(AppComponent appComponent,
                    ActivityRetainedComponent activityRetainedComponent, Activity activity) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }

            @Override
            public void injectMainActivity(MainActivity activity) {
                // Only makes sure the shared settings instance exists
                appComponent.getAppSettings();
            }

            // Keys of the view models that the factory may create
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // All seven keys, in the same order as the map in ViewModelComponent.getHiltViewModelMap().
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
                // The last key is copied in separately by System.arraycopy, so keys[6] becomes the
                // VideosViewModel name.
                String[] lastKeys = {"com.brilaza.nextplayer.ui.main.video.VideosViewModel"};
                String[] keys = new String[7];
                keys[0] = "com.brilaza.nextplayer.ui.main.folder.DashboardVewModel";
                keys[1] = "com.brilaza.nextplayer.ui.playlist.item.PlayItemVM";
                keys[2] = "com.brilaza.nextplayer.ui.player.PlayerViewModel";
                keys[3] = "com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM";
                keys[4] = "com.brilaza.nextplayer.ui.playlist.PlaylistVM";
                keys[5] = "com.brilaza.nextplayer.ui.main.SharedViewModel";
                System.arraycopy(lastKeys, 0, keys, 6, 1);
                // copyOf keeps the order and drops duplicates, so a name repeated by mistake would
                // leave fewer than seven keys.
                ImmutableSet<String> viewModelKeys = ImmutableSet.copyOf(keys);
                // A new builder on every call; the components it builds hang under this activity's
                // retained component.
                ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
            }

            /**
             * LauncherActivity gets both settings objects, while PlayerActivity below gets only
             * AppPreferences.
             */
            @Override
            public void injectLauncherActivity(LauncherActivity activity) {
                // The static getter takes the root explicitly; PlayerActivity receives this same
                // instance.
                activity.preferences = AppComponent.getSettingsManager(appComponent);
                activity.settings = appComponent.getAppSettings();
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // A new builder on every call, with this activity component as its parent.
                return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
            }

            @Override
            public void inject(PlayerActivity activity) {
                activity.settingsManager = AppComponent.getSettingsManager(appComponent);
            }

            /**
             * Of the ten inject methods, only VideosFragment, DashboardFragment,
             * GestureOnLockDialog and SpeedPitchSheet receive a field, AppSettings; the others
             * have empty bodies.
             */
            public static final class FragmentComponent extends FragmentComponentBase {
                public final AppComponent appComponent;

                public final ActivityComponent activityComponent;

                public FragmentComponent(AppComponent appComponent,
                        ActivityRetainedComponent activityRetainedComponent,
                        ActivityComponent activityComponent, Fragment fragment) {
                    this.appComponent = appComponent;
                    this.activityComponent = activityComponent;
                }

                @Override
                public void inject(PlaylistPickerSheet sheet) {
                }

                @Override
                public void inject(VideosFragment fragment) {
                    fragment.appSettings = appComponent.getAppSettings();
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Delegates to the activity, so fragments use the activity's key set and
                    // retained parent; each call still builds a new factory.
                    return activityComponent.getHiltInternalFactoryFactory();
                }

                @Override
                public void injectHeaderFragment(HeaderFragment fragment) {
                }

                @Override
                public void inject(PlayItemFragment fragment) {
                }

                @Override
                public void injectConfirmDialog(ConfirmDialog dialog) {
                }

                @Override
                public void inject(EqualizerDialog dialog) {
                }

                @Override
                public void inject(DashboardFragment fragment) {
                    fragment.settings = appComponent.getAppSettings();
                }

                @Override
                public void inject(PlaylistFragment fragment) {
                }

                @Override
                public void inject(GestureOnLockDialog dialog) {
                    dialog.settings = appComponent.getAppSettings();
                }

                @Override
                public void inject(SpeedPitchSheet sheet) {
                    sheet.settings = appComponent.getAppSettings();
                }
            }

            /**
             * fragment(...) must be set before build(); because the builder is mutable, reusing it
             * changes what later builds receive.
             */
            public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                public final AppComponent appComponent;

                public final ActivityRetainedComponent activityRetainedComponent;

                public final ActivityComponent activityComponent;

                public Fragment fragment;

                public FragmentComponentBuilder(AppComponent appComponent,
                        ActivityRetainedComponent activityRetainedComponent,
                        ActivityComponent activityComponent) {
                    this.appComponent = appComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                    this.activityComponent = activityComponent;
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
                }
            }
        }

        /**
         * activity(...) must be set before build(); each retained component hands out a new
         * builder per call.
         */
        public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public final AppComponent appComponent;

            public final ActivityRetainedComponent activityRetainedComponent;

            public Activity activity;

            public ActivityComponentBuilder(AppComponent appComponent,
                    ActivityRetainedComponent activityRetainedComponent) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponent(appComponent, activityRetainedComponent, activity);
            }
        }
    }
}
