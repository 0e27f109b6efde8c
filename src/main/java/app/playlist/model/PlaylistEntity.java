/*
 * Represents a playlist as a numeric id, a name and a creation time in milliseconds, and can be
 * passed between components as a Parcel. A second constructor fills in defaults chosen by a bit
 * mask before delegating to the main one. Equality and hashing cover all three fields. The parcel
 * write order (id, name, creation time) matches the read order in the creator.
 */
package app.playlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistEntity implements Parcelable {
    public static final Parcelable.Creator<PlaylistEntity> CREATOR;
    public long dateCreated;
    public String name;
    public long playlistId;

    /** Read by the DAO's statement binding, as the generated code does. */
    public final String getPlaylistName() {
        return name;
    }

    /**
     * The name must be non-null; the id and time are stored without range checks.
     */
    public PlaylistEntity(long id, String name, long dateCreated) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.playlistId = id;
        this.name = name;
        this.dateCreated = dateCreated;
    }

    // Bits set in mask select the default value for the id (1) and the creation time (4)
    public PlaylistEntity(long playlistId, String name, long dateCreated, int mask) {
        // Bit 2 is never tested, so the name is always taken as given. For example, mask 5 gives
        // id 0 and the current clock time, while mask 0 keeps both arguments.
        this((mask & 1) != 0 ? 0L : playlistId, name, (mask & 4) != 0 ? System.currentTimeMillis() : dateCreated);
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
        if (!(other instanceof PlaylistEntity)) {
            return false;
        }
        PlaylistEntity another = (PlaylistEntity) other;
        if (this.playlistId != another.playlistId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, another.name)) {
            return false;
        }
        return this.dateCreated == another.dateCreated;
    }

    @Override
    public final int hashCode() {
        // For id 1, name "a" (hash 97) and dateCreated 2, the result is (97 + 1*31)*31 + 2 = 3970.
        return Long.hashCode(this.dateCreated) + (this.name.hashCode() + Long.hashCode(this.playlistId) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaylistEntity(id=");
        builder.append(this.playlistId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", dateCreated=");
        builder.append(this.dateCreated);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.playlistId);
        out.writeString(this.name);
        out.writeLong(this.dateCreated);
    }

    public static final class PlaylistEntityCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads long, string, long in the order writeToParcel wrote them; a null name fails
            // the constructor's check.
            return new PlaylistEntity(in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlaylistEntity[size];
        }
    }

    static {
        CREATOR = new PlaylistEntityCreator();
    }
}
