package app.di;

import androidx.recyclerview.widget.DiffUtil;

import app.playlist.model.PlayVideoEntity;

/**
 * Diff rules for the recently played strip: one row per played video, redrawn when any of its
 * fields (such as the progress) changed.
 */
public final class PlayVideoDiffCallback {
    public static final DiffUtil.ItemCallback<PlayVideoEntity> callback = new DiffUtil.ItemCallback<PlayVideoEntity>() {
        @Override
        public boolean areItemsTheSame(PlayVideoEntity oldItem, PlayVideoEntity newItem) {
            return oldItem.entityId.equals(newItem.entityId);
        }

        @Override
        public boolean areContentsTheSame(PlayVideoEntity oldItem, PlayVideoEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    private PlayVideoDiffCallback() {
    }
}
