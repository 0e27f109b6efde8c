/*
 * Handles a confirmation dialog's fragment result. When the result bundle carries a true
 * request_key_confirmation_result flag, it launches ClearHistoryCoroutine in the dashboard view
 * model's scope; any other result does nothing.
 */
package app.dashboard;

import android.os.Bundle;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import androidx.lifecycle.ViewModelKt;

import app.logging.Preconditions;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class ConfirmResultListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final DashboardFragment fragment;

    public ConfirmResultListener(DashboardFragment dashboardFragment) {
        super(2);
        this.fragment = dashboardFragment;
    }

    @Override
    public Unit invoke(String str, Bundle bundle) {
        // The first argument is the request key; it is checked but not otherwise used.
        Preconditions.checkParameterNotNull(str, "$noName_0");
        Preconditions.checkParameterNotNull(bundle, "bundle");
        // A bundle without the flag reads as false and is ignored.
        if (bundle.getBoolean("request_key_confirmation_result", false)) {
            DashboardFragment dashboardFragment = this.fragment;
            DashboardVewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
            Objects.requireNonNull(dashboardViewModel);
            // The job runs in viewModelScope, so it belongs to the view model's lifetime and is
            // cancelled when that view model is cleared, not when the fragment goes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHistoryCoroutine(dashboardViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
