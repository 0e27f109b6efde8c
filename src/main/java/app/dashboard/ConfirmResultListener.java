package app.dashboard;

import android.os.Bundle;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import app.logging.Preconditions;
import kotlin.Unit;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import scope.ViewModelScopes;

import java.util.Objects;

/**
 * Result handler for the clear-watch-history confirmation. Arity 2 matches invoke(requestKey,
 * bundle).
 */
public final class ConfirmResultListener extends Lambda implements Function2 {
    public final DashboardFragment fragment;

    public ConfirmResultListener(DashboardFragment dashboardFragment) {
        super(2);
        this.fragment = dashboardFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Preconditions.checkParameterNotNull(str, "$noName_0");
        Preconditions.checkParameterNotNull(bundle, "bundle");
        // A missing result key counts as not confirmed, so nothing is cleared.
        if (bundle.getBoolean("request_key_confirmation_result", false)) {
            DashboardFragment dashboardFragment = this.fragment;
            int i = DashboardFragment.INITIAL_INDEX;
            DashboardVewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
            Objects.requireNonNull(dashboardViewModel);
            // Clearing runs in the view model's scope, not the fragment's.
            CoroutineLauncher.launch(ViewModelScopes.of(dashboardViewModel), null, 0, new ClearHistoryCoroutine(dashboardViewModel, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
