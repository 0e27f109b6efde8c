/*
 * A Hilt-injected view model that exposes every playlist from the DAO as LiveData, together with a
 * mutable stream of Event-wrapped playlist ids. Its shape is the same as PlaylistVM's.
 */
package com.brilaza.nextplayer.ui.playlist;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.Event;
import app.playlist.dao.PlaylistDao;
import dagger.hilt.android.lifecycle.HiltViewModel;
import app.playlist.model.PlaylistView;

import java.util.List;

import javax.inject.Inject;

@HiltViewModel
public final class PlaylistPickerVM extends ViewModel
{

	@NonNull
	public final PlaylistDao						playlistDao;

	@NonNull
	public final LiveData<List<PlaylistView>>		playlists;

	/**
	 * Mutable so that callers can post Event-wrapped playlist ids for observers to consume.
	 */
	@NonNull
	public final MutableLiveData<Event<Long>>	events;

	@Inject
	public PlaylistPickerVM(@NonNull final Application application, @NonNull final SavedStateHandle savedStateHandle, @NonNull final PlaylistDao playlistDao)
	{
		super();
		// A null handle fails here before any field is assigned.
		checkNotNullParameter(savedStateHandle, "savedStateHandle");
		this.playlistDao = playlistDao;
		// The DAO query runs once, in the constructor, and every observer shares the resulting
		// LiveData instance.
		this.playlists = this.playlistDao.getAll();
		this.events = new MutableLiveData<>();
	}
}
