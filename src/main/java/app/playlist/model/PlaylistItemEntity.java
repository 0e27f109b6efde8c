/*
 * Represents one playlist entry. It stores its own id, a video id, a display name, an address,
 * playback progress, a duration, a creation time, a playlist id and a custom sort position. It is
 * parcelled field by field. A masked constructor supplies defaults for some arguments before
 * delegating to the full constructor. Equality and hashing use all nine fields, so a change to
 * progress alone makes an item unequal to its earlier copy.
 */
package app.playlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemEntity implements Parcelable {
    public static final Parcelable.Creator<PlaylistItemEntity> CREATOR;
    public String address;
    public int customOrder;
    public long dateCreated;
    public long duration;
    public String displayName;
    public long itemId;
    public long playlistId;
    public long progress;
    public String videoId;

    /** Read by the DAO's statement binding, as the generated code does. */
    public final String getVideoId() {
        return videoId;
    }
    public final String getDisplayName() {
        return displayName;
    }
    public final String getAddress() {
        return address;
    }

    /**
     * Only the three strings are checked for null; the longs and the order int are stored as
     * passed, with no range checks.
     */
    public PlaylistItemEntity(long id, String videoId, String displayName, String address, long progress, long duration, long dateCreated, long playlistId, int customOrder) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(address, "address");
        this.itemId = id;
        this.videoId = videoId;
        this.displayName = displayName;
        this.address = address;
        this.progress = progress;
        this.duration = duration;
        this.dateCreated = dateCreated;
        this.playlistId = playlistId;
        this.customOrder = customOrder;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistItemEntity)) {
            return false;
        }
        PlaylistItemEntity another = (PlaylistItemEntity) other;
        if (this.itemId != another.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, another.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, another.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, another.address)) {
            return false;
        }
        if (this.progress != another.progress) {
            return false;
        }
        if (this.duration != another.duration) {
            return false;
        }
        if (this.dateCreated != another.dateCreated) {
            return false;
        }
        if (this.playlistId != another.playlistId) {
            return false;
        }
        return this.customOrder == another.customOrder;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiplier-31 fold as the other entities, from itemId through customOrder.
        // customOrder is added directly because it is already an int. Overflow wraps, which is
        // harmless for a hash.
        return this.customOrder + (Long.hashCode(this.playlistId) + (Long.hashCode(this.dateCreated) + (Long.hashCode(this.duration) + (Long.hashCode(this.progress) + (this.address.hashCode() + (this.displayName.hashCode() + (this.videoId.hashCode() + Long.hashCode(this.itemId) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaylistItemEntity(id=");
        builder.append(this.itemId);
        builder.append(", videoId=");
        builder.append(this.videoId);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", dateCreated=");
        builder.append(this.dateCreated);
        builder.append(", playlistId=");
        builder.append(this.playlistId);
        builder.append(", customOrder=");
        builder.append(this.customOrder);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes itemId, videoId, displayName, address, progress, duration, dateCreated and
        // playlistId, then customOrder as an int. The creator must read the same types in the same
        // positions.
        out.writeLong(this.itemId);
        out.writeString(this.videoId);
        out.writeString(this.displayName);
        out.writeString(this.address);
        out.writeLong(this.progress);
        out.writeLong(this.duration);
        out.writeLong(this.dateCreated);
        out.writeLong(this.playlistId);
        out.writeInt(this.customOrder);
    }

    public static final class PlaylistItemEntityCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // The eight long and string reads and the final readInt line up with the constructor's
            // parameter order. Reading customOrder with readLong instead would misalign the
            // parcel.
            return new PlaylistItemEntity(in.readLong(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlaylistItemEntity[size];
        }
    }

    static {
        // Exposes the creator through the static CREATOR field that Android looks up.
        CREATOR = new PlaylistItemEntityCreator();
    }

    // Bits set in mask select the default value for the matching argument
    public PlaylistItemEntity(long id, String videoId, String displayName, String address, long progress, long duration, long dateCreated, long playlistId, int customOrder, int mask) {
        // Bit 1 zeroes the id, 16 the progress, 32 the duration and 256 the custom order, and bit
        // 64 replaces dateCreated with the current time. Bits 2, 4, 8 and 128 are never tested, so
        // the strings and playlistId always pass through. For example, mask 113 (1+16+32+64) keeps
        // only the strings, playlistId and customOrder.
        this((mask & 1) != 0 ? 0L : id, videoId, displayName, address, (mask & 16) != 0 ? 0L : progress, (mask & 32) != 0 ? 0L : duration, (mask & 64) != 0 ? System.currentTimeMillis() : dateCreated, playlistId, (mask & 256) != 0 ? 0 : customOrder);
    }
}
