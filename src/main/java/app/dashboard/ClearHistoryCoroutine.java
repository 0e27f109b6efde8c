package app.dashboard;

import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block launched when the user confirms clearing the watch history: it empties the played
 * videos table, and the recently played strip follows through its LiveData.
 */
public final class ClearHistoryCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DashboardVewModel viewModel;

    public ClearHistoryCoroutine(DashboardVewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.getDao().deleteAll(continuation);
    }
}
