/*
 * Maps a playlist to its name by casting the input to PlaylistEntity, so input of any other type
 * fails the cast.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import androidx.arch.core.util.Function;

import app.playlist.model.PlaylistEntity;

public final class PlaylistNameMapper<I, O> implements Function<I, O> {
  @Override
  @SuppressWarnings("unchecked")
  public final O apply(I playlist) {
	return (O) ((PlaylistEntity) playlist).name;
  }
}
