/*
 * A bottom sheet of player options that shares the activity's PlayerViewModel and binds it into
 * the sheet_player_option layout, along with the activity as PlayerOptionListener. Repeat mode
 * flows both ways: the view model's repeatMode LiveData drives the repeat button through
 * ObserverDispatcher, and button state changes go back through PlayerOptionStateListener. The
 * binding exists only between onCreateView and onDestroyView, and the listener only between
 * onAttach and onDetach.
 */
package app.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.playlist.ui.AppUtils;
import app.ui.base.BaseSheetFragment;
import app.ui.binding.SheetPlayerOptionBinding;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerViewModel;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlayerOptionsSheet extends BaseSheetFragment {

    /**
     * Scoped to the activity through StoreProvider and FactoryProvider, so this sheet and the
     * activity get the same PlayerViewModel; it is created on the first getValue.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new StoreProvider(this), new FactoryProvider(this));

    public PlayerOptionListener listener;

    public SheetPlayerOptionBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with the fragment's own inflater instead of the one passed in; the parameter is
        // only null-checked.
        LayoutInflater layoutInflater2 = getLayoutInflater();
        SheetPlayerOptionBinding binding = (SheetPlayerOptionBinding) DataBindingUtil.inflate(layoutInflater2, R.layout.sheet_player_option, parent, false, null);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        // Lets LiveData bound in the layout update along with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setListener(listener);
        binding.setViewModel(getViewModel());
        SheetPlayerOptionBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.repeatButton.setStateListener(new PlayerOptionStateListener(this));
        // With the view lifecycle owner, delivery stops once the view is destroyed, which happens
        // before onDestroyView clears binding.
        this.getViewModel().repeatMode.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this));
        SheetPlayerOptionBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        View root = binding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs in onStart, so the status bars are hidden each time the sheet becomes visible.
            AppUtils.hideStatusBars(dialog);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        Object callback = getActivity();
        // Throws ClassCastException unless the host activity implements PlayerOptionListener; a
        // null activity gives a null listener.
        listener = (PlayerOptionListener) callback;
    }

    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) viewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding lives only as long as the view and is rebuilt in the next onCreateView.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public static final class FactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // Uses the activity's default factory, so the view model is built the same way the
            // activity would build it.
            ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }

        public FactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class StoreProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // requireActivity throws when the fragment is not attached, so the lazy view model
            // must not be read before attach.
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public StoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
