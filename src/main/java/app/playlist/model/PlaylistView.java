/*
 * Carries a summary of one playlist: its id and name, a thumbnail file, an item count and a total
 * duration. All fields are final, so an instance cannot change after construction; it is only
 * built, compared, printed and parcelled. Equality and hashing span all five fields. The parcel
 * layout is id, name, thumbnail, item count, then duration.
 */
package app.playlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistView implements Parcelable {
    public static final Parcelable.Creator<PlaylistView> CREATOR;
    public final long playlistId;
    public final String playlistName;
    public final String thumbnailFile;
    public final long totalDurationCount;
    public final long totalItemsCount;

    /**
     * Both strings must be non-null. The parameter order puts totalItemsCount before
     * totalDurationCount, and the parcel read relies on that order.
     */
    public PlaylistView(long playlistId, String playlistName, String thumbnailFile, long totalItemsCount, long totalDurationCount) {
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        Intrinsics.checkNotNullParameter(thumbnailFile, "thumbnailFile");
        this.playlistId = playlistId;
        this.playlistName = playlistName;
        this.thumbnailFile = thumbnailFile;
        this.totalItemsCount = totalItemsCount;
        this.totalDurationCount = totalDurationCount;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * A difference in any value, including either count, makes two summaries unequal, so a
     * refreshed count yields a new, unequal instance.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistView)) {
            return false;
        }
        PlaylistView another = (PlaylistView) other;
        if (this.playlistId != another.playlistId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistName, another.playlistName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailFile, another.thumbnailFile)) {
            return false;
        }
        if (this.totalItemsCount != another.totalItemsCount) {
            return false;
        }
        return this.totalDurationCount == another.totalDurationCount;
    }

    @Override
    public final int hashCode() {
        // Folds from playlistId to totalDurationCount with multiplier 31. For example, take id 0,
        // name "a" (97), thumbnail "b" (98) and both counts 0. The steps are 97*31 = 3007, then
        // +98 = 3105, then *31 = 96255, then *31 = 2983905.
        return Long.hashCode(this.totalDurationCount) + (Long.hashCode(this.totalItemsCount) + (this.thumbnailFile.hashCode() + (this.playlistName.hashCode() + Long.hashCode(this.playlistId) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaylistView(playlistId=");
        builder.append(this.playlistId);
        builder.append(", playlistName=");
        builder.append(this.playlistName);
        builder.append(", thumbnailFile=");
        builder.append(this.thumbnailFile);
        builder.append(", totalItemsCount=");
        builder.append(this.totalItemsCount);
        builder.append(", totalDurationCount=");
        builder.append(this.totalDurationCount);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.playlistId);
        out.writeString(this.playlistName);
        out.writeString(this.thumbnailFile);
        out.writeLong(this.totalItemsCount);
        out.writeLong(this.totalDurationCount);
    }

    public static final class PlaylistViewCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads a long, two strings and two longs. The last two land in totalItemsCount and
            // then totalDurationCount, matching the write order.
            return new PlaylistView(in.readLong(), in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlaylistView[size];
        }
    }

    static {
        CREATOR = new PlaylistViewCreator();
    }
}
