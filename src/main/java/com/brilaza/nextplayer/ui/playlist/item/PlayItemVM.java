/*
 * Holds the data for one playlist screen as LiveData. The playlist is looked up by the id saved
 * under a fixed key, and both its name and its items are derived from that one playlist source.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlaylistDao;

import java.util.List;
import java.util.Objects;

import app.playlist.model.PlaylistEntity;
import app.playlist.model.PlaylistItemEntity;

public final class PlayItemVM extends ViewModel {
  public final PlaylistDao playlistDao;
  public final PlayItemDao playItemDao;
  public final LiveData<PlaylistEntity> playlist;
  public final LiveData<String> playlistName;
  public final LiveData<List<PlaylistItemEntity>> playlistItems;

  public PlayItemVM(Application app, SavedStateHandle savedStateHandle, PlaylistDao playlistDao, PlayItemDao playItemDao) {
	super();
	this.playlistDao = playlistDao;
	this.playItemDao = playItemDao;
	// The id must already be in the saved state, or construction throws. It is read as any Number
	// and widened to long.
	Object playlistId = savedStateHandle.get("Send Playlist Id to Child");
	Objects.requireNonNull(playlistId);
	this.playlist = playlistDao.getById(((Number) playlistId).longValue());
	PlaylistNameMapper<PlaylistEntity, String> nameMapper = new PlaylistNameMapper<>();
	this.playlistName = Transformations.map(this.playlist, nameMapper);
	Function<PlaylistEntity, LiveData<List<PlaylistItemEntity>>> itemsLoader = new Function<PlaylistEntity, LiveData<List<PlaylistItemEntity>>>() {
	  @Override
	  public LiveData<List<PlaylistItemEntity>> apply(PlaylistEntity playlist) {
		return PlayItemVM.this.playlistDao.observeItems(playlist.playlistId);
	  }
	};
	// Each playlist emission replaces the item source with observeItems for that playlist's id.
	// apply dereferences the playlist, so it expects non-null emissions.
	this.playlistItems = Transformations.switchMap(this.playlist, itemsLoader);
  }
}
