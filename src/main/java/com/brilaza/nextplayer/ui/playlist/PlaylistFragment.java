/*
 * Shows the playlists in a RecyclerView, lets the user swipe a row either way to delete it after a
 * confirmation dialog, and opens a playlist's items when the view model emits its id. A swipe
 * sends the row's adapter position and playlist id to the dialog as extras. The answer comes back
 * through a fragment result listener keyed by REQUEST_KEY_CONFIRM_DIALOG, which either launches
 * the removal in the view model's scope or redraws the row. The view model is created lazily from
 * this fragment's own store and is shared with the adapter. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.brilaza.nextplayer.ui.playlist;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNull;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;

import app.animation.RecyclerAnimator;
import app.ui.ConfirmDialog;
import androidx.core.os.BundleKt;
import app.di.EventObserver;
import swipe.SwipeDecorator;
import app.ui.binding.LinearRecyclerBinding;
import app.playlist.model.PlaylistView;
import androidx.navigation.fragment.NavHostFragment;
import app.player.ui.ObserverDispatcher;
import app.playlist.ui.HiltFragment;
import app.playlist.ui.PlaylistAdapter;
import app.playlist.ui.RemovePlaylistAction;
import app.support.AppUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistFragment extends HiltFragment
{

	/**
	 * Extra key for the swiped row's adapter position, read back so a cancelled delete can redraw
	 * that row.
	 */
	@NonNull
	public static final String	EXTRA_CONFIRMATION_ADAPTER_POSITION	= "EXTRA_CONFIRMATION_ADAPTER_POSITION";
	/**
	 * Extra key for the playlist id, read back to know which playlist to remove.
	 */
	@NonNull
	public static final String	EXTRA_CONFIRMATION_PLAYLIST_ID		= "EXTRA_CONFIRMATION_PLAYLIST_ID";
	/**
	 * Ties the dialog to its result listener; the same string must be used when showing the dialog
	 * and when registering the listener.
	 */
	@NonNull
	public static final String	REQUEST_KEY_CONFIRM_DIALOG			= "Empire Confirm Playlist Delete";

	public static final int	DEFAULT_POSITION					= 0;

	/**
	 * Resolved on first getValue from this fragment's ViewModelStore through the two provider
	 * classes, so the view model is scoped to this fragment; the null factory producer makes the
	 * fragment's default factory build it.
	 */
	public final Lazy					playlistViewModel					= FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistVM.class), new PlaylistFragmentStoreProvider(new PlaylistFragmentOwnerProvider(this)), null);

	/**
	 * Built on first getAdapter call and given the same view model instance.
	 */
	public final Lazy<PlaylistAdapter>	adapter								= AppUtils.lazy(() -> new PlaylistAdapter(getViewModel()));

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	public LinearRecyclerBinding		binding;

	/**
	 * Drag flags of 0 turn off dragging, and START | END allows swiping in both directions.
	 */
	public final ItemTouchHelper.SimpleCallback		swipeCallback						= new ItemTouchHelper.SimpleCallback(0, (ItemTouchHelper.START | ItemTouchHelper.END))
	{

		@Override
		public boolean onMove(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final RecyclerView.ViewHolder target)
		{
			checkNotNullParameter(recyclerView, "recyclerView");

			// Returning false means rows are never reordered.
			return false;
		}

		@Override
		public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction)
		{
			checkNotNullParameter(viewHolder, "viewHolder");

			// The cast requires every holder from this adapter to be a PlaylistViewHolder.
			final PlaylistAdapter.PlaylistViewHolder holder   = (PlaylistAdapter.PlaylistViewHolder) viewHolder;

			final PlaylistView       playlist = holder.binding.item;
			checkNotNull(playlist);

			final String  title  = getString(R.string.delete_playlist_name, playlist.playlistName);

			// The position is captured at swipe time and returned with the dialog result.
			final Bundle  extras = BundleKt.bundleOf(new Pair<>(EXTRA_CONFIRMATION_ADAPTER_POSITION, Integer.valueOf(holder.getAdapterPosition())), new Pair<>(EXTRA_CONFIRMATION_PLAYLIST_ID, playlist.playlistId));

			AppUtils.showDialog(PlaylistFragment.this, ConfirmDialog.Companion.newInstance(title, REQUEST_KEY_CONFIRM_DIALOG, extras), null, 2);

		}

		@Override
		public void onChildDraw(@NonNull final Canvas c,
								@NonNull final RecyclerView recyclerView,
								@NonNull final RecyclerView.ViewHolder viewHolder,
								final float dX,
								final float dY,
								final int actionState,
								final boolean isCurrentlyActive)
		{
			checkNotNullParameter(recyclerView, "recyclerView");
			checkNotNullParameter(viewHolder, "viewHolder");
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

			// Same delete background, icon and text on both swipe sides
			final SwipeDecorator drawer = new SwipeDecorator(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			drawer.endBackgroundColor = drawer.startBackgroundColor = ((Number) errorColor$delegate.getValue()).intValue();
			drawer.startIconId = R.drawable.ic_delete_danger;
			drawer.endIconId = R.drawable.ic_delete_danger;
			final String deleteText = getString(R.string.delete);
			drawer.startLabel = deleteText;
			drawer.endLabel = deleteText;
			drawer.endLabelColor = drawer.startLabelColor = foregroundColor();
			final int accentColor = foregroundColor();
			drawer.startIconTint = accentColor;
			drawer.endIconTint = accentColor;
			drawer.decorate();
		}

	};

	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater,
							 @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState)
	{
		checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the returned root is attached to the container by the
		// fragment framework.
		binding = LinearRecyclerBinding.inflate(inflater, container, false, null);
		// Scopes data-binding observers to the view lifecycle, so they stop when the view is
		// destroyed.
		binding.setLifecycleOwner(getViewLifecycleOwner());

		final RecyclerView recyclerView = binding.recyclerView;
		// Adapter changes do not resize the RecyclerView itself, so item updates skip a full
		// relayout.
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new RecyclerAnimator());
		recyclerView.setAdapter(getAdapter());
		// Without this attachment the swipe callback never receives touch events.
		new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);

		// Observers are tied to the view lifecycle, so they are removed in onDestroyView and are
		// not stacked when the view is recreated.
		getViewModel().playlists.observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
		getViewModel().events.observe(getViewLifecycleOwner(), new EventObserver<>(playListId -> {

			final Bundle extras = BundleKt.bundleOf(new Pair<>("Send Playlist Id to Child", playListId));

			// The destination gets the id under the key "Send Playlist Id to Child" and must read
			// that same key.
			NavHostFragment.findNavController(this).navigate(R.id.action_playlistFragment_to_playlistItemFragment, extras, null);

			return Unit.INSTANCE;
		}));

		final LinearRecyclerBinding linearRecyclerBinding = binding;
		checkNotNull(linearRecyclerBinding);
		final View view = linearRecyclerBinding.getRoot();
		checkNotNullExpressionValue(view, "binding.root");
		return view;
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
	{
		checkNotNullParameter(view, "view");

		// Registered against the fragment itself rather than its view.
		FragmentKt.setFragmentResultListener(this, REQUEST_KEY_CONFIRM_DIALOG, (requestKey, data) -> {
			checkNotNullParameter(requestKey, "request");
			checkNotNullParameter(data, "data");
			if (areEqual(requestKey, REQUEST_KEY_CONFIRM_DIALOG))
			{
				final Bundle bundle = data.getBundle("self_extra");
				// A confirmed dialog deletes the playlist; any other answer restores the row.
				if (data.getBoolean("request_key_confirmation_result"))
				{
					final PlaylistVM viewModel = getViewModel();
					checkNotNull(bundle);
					final long playlistId = bundle.getLong(EXTRA_CONFIRMATION_PLAYLIST_ID);
					// Runs in viewModelScope, so the removal is not tied to this view and is
					// cancelled only when the view model is cleared.
					BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemovePlaylistAction(viewModel, playlistId));
				}
				else
				{
					final RecyclerView.Adapter<?> adapter = getAdapter();
					checkNotNull(bundle);
					// ItemTouchHelper leaves a swiped row out of view; rebinding that position
					// brings it back in place.
					adapter.notifyItemChanged(bundle.getInt(EXTRA_CONFIRMATION_ADAPTER_POSITION));
				}
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Releases the destroyed view hierarchy while the fragment itself may stay alive.
		binding = null;
	}

	public final PlaylistAdapter getAdapter()
	{
		return adapter.getValue();
	}

	public final PlaylistVM getViewModel()
	{
		return (PlaylistVM) playlistViewModel.getValue();
	}

}
