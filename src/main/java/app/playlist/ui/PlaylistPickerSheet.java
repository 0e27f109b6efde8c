/*
 * A bottom sheet that lists playlists and returns the one the user picks through the fragment
 * result API. The view model is created lazily and stored in this fragment's own store, and the
 * adapter is created lazily from that view model. onCreateView inflates the layout and attaches
 * the adapter to the recycler view. It also observes the view model's playlists and one-shot
 * events for the view's lifetime. A selection event reaches SelectionListener, which calls
 * publishSelection and then dismisses the sheet. The result's request key must be supplied in the
 * arguments before the sheet is shown.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.RecyclerAnimator;
import androidx.core.os.BundleKt;
import app.dashboard.ClickHandler;
import app.di.EventObserver;
import app.player.ui.ObserverDispatcher;
import app.support.AppUtils;
import app.ui.binding.PlaylistsBinding;

import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Dialog fragment to show the selection of a play list.
 *
 * <p>The selected play list id is returned as the fragment result.</p>
 */
public final class PlaylistPickerSheet extends HiltDialogFragment {
  /** The binding layout handle for the fragment. */
  public PlaylistsBinding binding;
  /**
   * Resolved on the first getViewModel call. The store comes from this sheet via FragmentProvider
   * and ViewModelStoreProvider.
   */
  private final Lazy viewModelLazy;

  /** The lazily created {@link PlaylistPickerAdapter}. */
  public final Lazy adapter;

  /** Constructor. */
  public PlaylistPickerSheet() {
    // The provider returns this fragment, so the view model is kept in this sheet's own store.
    final Function0 fragment = new FragmentProvider(this);
    // With no factory producer, the fragment's default factory is used, which HiltDialogFragment
    // wraps for Hilt.
    viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistPickerVM.class),
        new ViewModelStoreProvider(fragment), null);

    final class AdapterProvider extends Lambda implements Function0 {
      AdapterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        // The view model is read when the adapter is first requested, not during construction.
        return new PlaylistPickerAdapter(PlaylistPickerSheet.this.getViewModel());
      }
    }
    adapter = AppUtils.lazy(new AdapterProvider());
  }

  public final void publishSelection(long playlistId) {
    final Bundle arguments = getArguments();
    final String requestKey = arguments == null ? null
        : arguments.getString("com.example.nextplayer.argument.request.key");
    // Throws when the arguments are missing or lack the request key, so the sheet cannot publish
    // without being told where to send the result.
    if (requestKey == null) {
      throw new IllegalStateException("Required value was null.");
    }

    // The id travels as a long under a fixed result key. A listener registered for requestKey
    // receives this bundle.
    FragmentKt.setFragmentResult(this, requestKey, BundleKt.bundleOf(new Pair[] {
        new Pair<>("Playlist list picker result selected Playlist id long", playlistId)}));
  }

  private PlaylistPickerVM getViewModel() {
    return (PlaylistPickerVM) viewModelLazy.getValue();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final ViewDataBinding dataBind = DataBindingUtil.inflate(inflater,
        com.brilaza.nextplayer.R.layout.playlist_picker_sheet, container, false);
    // Lets data-bound LiveData expressions in the layout follow the view's lifecycle.
    dataBind.setLifecycleOwner(getViewLifecycleOwner());
    binding = (PlaylistsBinding) dataBind;

    final PlaylistsBinding bind = binding;
    Objects.requireNonNull(bind);
    final RecyclerView recyclerView = bind.recyclerView;
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new RecyclerAnimator());
    recyclerView.setAdapter((PlaylistPickerAdapter) adapter.getValue());

    PlaylistPickerVM viewModel = getViewModel();
    // Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
    // are added again on the next onCreateView.
    viewModel.playlists.observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    viewModel.events.observe(getViewLifecycleOwner(), new EventObserver<>(new SelectionListener(this)));

    binding.createButton.setOnClickListener(new ClickHandler(this));

    final ViewDataBinding dataBinding = binding;
    Objects.requireNonNull(dataBinding);
    return dataBinding.getRoot();
  }

  /** {@inheritDoc} */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the views. The binding field stays null until onCreateView runs again.
    binding = null;
  }
}
