/*
 * Shows the items of one playlist in a RecyclerView, where rows can be dragged to reorder or
 * swiped to remove, and lets the user rename the playlist from the options menu. The list and the
 * title come from LiveData on PlayItemVM, which is kept in the fragment's own store, while
 * SharedViewModel is taken from the activity's store. Reorders start at once as coroutines on the
 * view model's scope. Removals and renames first open a dialog, and the answer comes back through
 * fragment result listeners keyed by the same request strings the dialogs were created with. The
 * adapter, the touch helper and the view models are all built lazily on first use.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentPlaylistItemBinding;
import app.ui.binding.RecyclerListBinding;

import androidx.core.os.BundleKt;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.SharedViewModel;

import app.ui.ConfirmDialog;

import sheets.TextInputDialog;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.playlist.model.PlaylistEntity;
import app.playlist.model.PlaylistItemEntity;

import app.playitem.BasePlayItemFragment;
import app.playitem.ChangeOrderAction;
import app.playitem.FragmentObserver;
import app.playitem.OnStartDragListener;
import app.playitem.PlayItemAdapter;
import app.playitem.RemovePlaylistItemAction;
import app.playitem.RenamePlaylistAction;

import app.support.AppUtils;

import swipe.SwipeDecorator;


public final class PlayItemFragment extends BasePlayItemFragment implements OnStartDragListener {
  public static final int DEFAULT_POSITION;
  /**
   * Each Lazy here is resolved on its first getValue. The adapter and the touch helper are first
   * needed in onCreateView, after the constructor has finished.
   */
  public final Lazy viewModel$delegate;
  public final Lazy sharedViewModel$delegate;
  public final Lazy touchHelper$delegate;
  public final Lazy adapter$delegate;
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  public RecyclerListBinding binding;
  public final ItemTouchHelper.SimpleCallback swipeCallback;

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	inflater.inflate(R.menu.menu_fragment_playlist_item, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Inflated without attaching to the container, because the root is returned and the container
	// adds it itself.
	RecyclerListBinding recyclerListBinding = DataBindingUtil.inflate(inflater, R.layout.playitem_fragment, container, false, (DataBindingComponent) null);
	// Ties the binding's LiveData to the view's lifecycle rather than the fragment's, so updates
	// stop once the view is destroyed.
	recyclerListBinding.setLifecycleOwner(this.getViewLifecycleOwner());
	this.binding = recyclerListBinding;
	RecyclerView recyclerView = recyclerListBinding.recyclerView;
	// Tells RecyclerView that content changes never change its own size, so it can skip full
	// relayouts on item updates.
	recyclerView.setHasFixedSize(true);
	// getAdapter builds the adapter on its first call, and that in turn resolves the view model.
	recyclerView.setAdapter(this.getAdapter());
	((ItemTouchHelper) this.touchHelper$delegate.getValue()).attachToRecyclerView(recyclerView);
	// Observed with the view lifecycle owner, so each new view gets its own subscription and the
	// old one is removed when its view is destroyed.
	this.getViewModel().playlistItems.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 0));
	this.setHasOptionsMenu(true);
	this.getViewModel().playlistName.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 1));
	return this.binding.getRoot();
  }

  @Override
  public void onDestroyView() {
	super.onDestroyView();
	// Drops the binding so the fragment instance does not keep the destroyed view hierarchy alive
	// while it outlives its view.
	this.binding = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	// Returns true for the rename item even when no playlist or name has loaded and nothing is
	// shown. Every other item returns false.
	boolean handled = true;
	if (item.getItemId() == R.id.action_rename_playlist) {
	  PlaylistEntity playlist = this.getViewModel().playlist.getValue();
	  if (playlist != null) {
		String playlistName = playlist.name;
		if (playlistName != null) {
		  String title = this.getString(R.string.rename);
		  // This request key must match the one registered in onViewCreated, because that listener
		  // is where the entered name comes back.
		  AppUtils.showDialog(this, TextInputDialog.Companion.newInstance(playlistName, playlistName, title, "Empire Confirm Playlist Rename"), null, 2);
		}
	  }
	} else
	  handled = false;

	return handled;
  }

  public final PlayItemAdapter getAdapter() {
	return (PlayItemAdapter) this.adapter$delegate.getValue();
  }

  public final PlayItemVM getViewModel() {
	return (PlayItemVM) this.viewModel$delegate.getValue();
  }

  @Override
  public void onStartDrag(PlayItemAdapter.ItemViewHolder viewHolder) {
	((ItemTouchHelper) this.touchHelper$delegate.getValue()).startDrag(viewHolder);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
	// Writes the typed name into the loaded entity in place and saves it on the view model scope,
	// so the save is not cancelled when the view goes away. If the playlist has not loaded yet,
	// the name is dropped.
	Function2<String, Bundle, Unit> renameResultListener = new Function2<String, Bundle, Unit>() {
	  @Override
	  public Unit invoke(String requestKey, Bundle result) {
		String newName = result.getString("request_key_string_result");
		// The dialog result must carry the string, or this throws.
		Objects.requireNonNull(newName);
		PlayItemVM viewModel = PlayItemFragment.this.getViewModel();
		PlaylistEntity playlist = viewModel.playlist.getValue();
		if (playlist != null) {
		  playlist.name = newName;
		  BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenamePlaylistAction(viewModel, playlist));
		}

		return Unit.INSTANCE;
	  }
	};
	String requestKey = "Empire Confirm Playlist Rename";
	FragmentKt.setFragmentResultListener(this, requestKey, renameResultListener);
	// Handles the answer to the swipe-to-remove dialog by reading the extras that onSwiped packed,
	// taken back from the "self_extra" bundle.
	Function2<String, Bundle, Unit> deleteResultListener = new Function2<String, Bundle, Unit>() {
	  @Override
	  public Unit invoke(String requestKey, Bundle result) {
		Bundle selfBundle = result.getBundle("self_extra");
		if (result.getBoolean("request_key_confirmation_result")) {
		  PlayItemVM viewModel = PlayItemFragment.this.getViewModel();
		  Objects.requireNonNull(selfBundle);
		  // The value under this key is the swiped item's itemId, as set in onSwiped, not a
		  // playlist id.
		  long itemId = selfBundle.getLong("EXTRA_CONFIRMATION_PLAYLIST_ID");
		  PlaylistEntity playlist = viewModel.playlist.getValue();
		  if (playlist != null) {
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemovePlaylistItemAction(viewModel, playlist, itemId));
		  }
		} else {
		  // On cancel, rebinding the row at the saved position brings the swiped view back into
		  // place, because ItemTouchHelper leaves it swiped out after a swipe.
		  RecyclerView.Adapter adapter = PlayItemFragment.this.getAdapter();
		  Objects.requireNonNull(selfBundle);
		  adapter.notifyItemChanged(selfBundle.getInt("EXTRA_CONFIRMATION_ADAPTER_POSITION"));
		}

		return Unit.INSTANCE;
	  }
	};
	requestKey = "Empire Confirm Playlist Item Delete";
	FragmentKt.setFragmentResultListener(this, requestKey, deleteResultListener);
  }

  public PlayItemFragment() {
	// The fragment itself is the store owner, so PlayItemVM lives as long as this fragment and is
	// not shared with other fragments. The null factory producer falls back to the fragment's
	// default factory.
	FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
	this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayItemVM.class), new OwnerViewModelStoreProvider(ownerProducer), null);
	// Scoped to the activity's store and factory, so every fragment of that activity gets the same
	// SharedViewModel instance.
	this.sharedViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
	Function0<Object> touchHelperFactory = new Function0<Object>() {
	  @Override
	  public Object invoke() {
		// Reads swipeCallback when first invoked, not when this lambda is built. The field is
		// assigned later in this constructor, but before onCreateView triggers the lazy.
		return new ItemTouchHelper(PlayItemFragment.this.swipeCallback);
	  }
	};
	this.touchHelper$delegate = AppUtils.lazy(touchHelperFactory);
	Function0<Object> adapterFactory = new Function0<Object>() {
	  @Override
	  public Object invoke() {
		PlayItemVM viewModel = PlayItemFragment.this.getViewModel();
		return new PlayItemAdapter(PlayItemFragment.this, viewModel);
	  }
	};
	this.adapter$delegate = AppUtils.lazy(adapterFactory);
	// Drag up/down to reorder, swipe start/end to remove.
	this.swipeCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END) {
	  @Override
	  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Resets the row to the surface color once a drag or swipe ends, which undoes the
		// highlight set in onSelectedChanged.
		viewHolder.itemView.setBackgroundColor(((Number) PlayItemFragment.this.surfaceColor$delegate.getValue()).intValue());
	  }

	  @Override
	  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// The base call moves the row by dX, and the decorator then paints behind it. The
		// decorator is rebuilt on every frame with the current offsets.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		SwipeDecorator decorator = new SwipeDecorator(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		// Both swipe directions look the same: an error-colored background, a delete icon, and a
		// remove label tinted with the foreground color.
		decorator.endBackgroundColor = decorator.startBackgroundColor = ((Number) PlayItemFragment.this.errorColor$delegate.getValue()).intValue();
		decorator.startIconId = R.drawable.ic_delete_normal;
		decorator.endIconId = R.drawable.ic_delete_normal;
		String label = PlayItemFragment.this.getString(R.string.remove);
		decorator.startLabel = label;
		decorator.endLabel = label;
		decorator.endLabelColor = decorator.startLabelColor = PlayItemFragment.this.foregroundColor();
		int iconTint = PlayItemFragment.this.foregroundColor();
		decorator.startIconTint = iconTint;
		decorator.endIconTint = iconTint;
		decorator.decorate();
	  }

	  @Override
	  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		PlaylistItemEntity from = ((PlayItemAdapter.ItemViewHolder) source).binding.item;
		PlaylistItemEntity to = ((PlayItemAdapter.ItemViewHolder) target).binding.item;
		// Returning false when either row has no bound item tells ItemTouchHelper not to move the
		// view.
		if (from == null)
		  return false;
		else if (to == null)
		  return false;
		else {
		  PlayItemVM viewModel = PlayItemFragment.this.getViewModel();
		  // The new order is saved asynchronously, and the refreshed list arrives through the
		  // playlistItems observer.
		  BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeOrderAction(from, to, viewModel));
		  return true;
		}
	  }

	  @Override
	  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Only dragging rows get highlighted.
		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
		  View itemView = viewHolder.itemView;
		  if (itemView != null)
			itemView.setBackgroundColor(((Number) PlayItemFragment.this.controlHighlightColor$delegate.getValue()).intValue());
		}

	  }

	  @Override
	  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		PlayItemAdapter.ItemViewHolder holder = (PlayItemAdapter.ItemViewHolder) viewHolder;
		PlayItemFragment fragment = PlayItemFragment.this;
		FragmentPlaylistItemBinding itemBinding = holder.binding;
		PlaylistItemEntity item = itemBinding.item;
		Context context = itemBinding.getRoot().getContext();
		// A swiped row must have an item bound, or this throws before any dialog is shown.
		Objects.requireNonNull(item);
		String message = context.getString(R.string.remove_from_playlist, item.displayName);
		Pair[] extras = new Pair[2];
		// The position and the item id travel with the dialog, so the delete listener can either
		// remove the item or restore this row.
		extras[0] = new Pair<>("EXTRA_CONFIRMATION_ADAPTER_POSITION", holder.getAdapterPosition());
		extras[1] = new Pair<>("EXTRA_CONFIRMATION_PLAYLIST_ID", item.itemId);
		Bundle extraBundle = BundleKt.bundleOf(extras);
		// The row stays swiped out until the listener registered for this request key receives the
		// dialog's answer.
		AppUtils.showDialog(fragment, ConfirmDialog.Companion.newInstance(message, "Empire Confirm Playlist Item Delete", extraBundle), null, 2);
	  }
	};
  }

  static {
	DEFAULT_POSITION = 0;
  }
}
